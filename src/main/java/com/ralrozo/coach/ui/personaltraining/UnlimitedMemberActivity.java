/*
 * Shows a refreshable, paged list of members fetched for the logged-in user, removes a member when
 * its row is tapped, and opens UnlimitedMemberDialog to add one. onCreate binds the views, then
 * initView sets up the title, adapter and refresh listeners before getData requests the first
 * page. The page field is shared state: getData reads it for the request, advances it when a full
 * page of 10 arrives, and onRefreshData sets it back to 1. A successful delete and a successful
 * add in the dialog both end in onRefreshData, so every change reloads the list from page 1.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ClperactionsController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.BaseRespon;
import com.ralrozo.coach.respon.GetUnLimitListRespon;
import com.ralrozo.coach.respon.UserInfo;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.UnlimitedMemberAdapter;
import com.ralrozo.coach.ui.dialog.UnlimitedMemberDialog;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class UnlimitedMemberActivity extends BaseTitleActivity{
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    /**
     * Next page to request. It starts at 1, moves up only after a full page of 10 rows arrives,
     * and is set back to 1 by onRefreshData.
     */
    private int page = 1;
    private UnlimitedMemberAdapter adapter;
    /**
     * Created on the first tap of the title's right text and reused after that, so its success
     * listener is attached only once.
     */
    private UnlimitedMemberDialog unlimitedMemberDialog;


    /**
     * Starts this screen from any Context. No extras are passed, because the request data comes
     * from the stored user id and token.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, UnlimitedMemberActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Views must be bound before initView runs, because the title, adapter and refresh setup
        // all use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        // 加载数据
        getData();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        // 标题
        initTitle();
        // 初始化Adapter
        setAdapter();
        // 初始化刷新
        setRefreshLayout();
    }
    /**
     * 分页加载无限预约会员列表
     */
    private void getData() {
        // On a page-1 request, clears the no-more-data flag left by an earlier last page or
        // failure, so load-more can fire again after a refresh.
        if(page == 1) vSmartRefreshLayout.setNoMoreData(false);
        IdRequest request = new IdRequest();
        String userId = SharedPreManager.getShared().getUserId();
        request.setToken(TypeKey.getInstance().getToken());

        request.setUserId(userId);
        // The 10 rows asked for here must match the size check in onResponse_, which takes exactly
        // 10 returned items to mean another page may exist.
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        new ClperactionsController(717,request, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {

                vSmartRefreshLayout.finishRefresh();
                // A network error still ends both the refresh and the load-more. The load-more is
                // marked failed with no more data, and that lasts until a page-1 request resets
                // it.
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                // The parsed success flag decides between filling the adapter and showing the
                // server's message.
                GetUnLimitListRespon respon = new Gson().fromJson(response, GetUnLimitListRespon.class);

                if(respon.isSuccess()){
                    // 数据下载成功

                    // 保存到Adapter中
                    adapter.setData(respon.getData(), page);

                    // Example: page 1 returns 10 items, so page becomes 2 and the footer keeps
                    // offering more. If page 2 then returns 4, page stays 2 and the footer is
                    // marked as having no more data. A null list also counts as the last page.
                    if(respon.getData() != null && respon.getData().size() == TypeKey.LIST_ROWS){
                        // 需要加载下一页的数据
                        page ++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }else{
                        // 这是最后一页数据了
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                }else{
                    // On a reported failure the message is toasted and load-more is stopped as on
                    // a network error. page is left unchanged.
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }

                // Runs after both branches, so the refresh header always finishes and the state
                // layout follows the adapter's current item count.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });

    }
    /**
     * 初始化刷新
     */
    private void setRefreshLayout() {
        // 滚动刷新
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新
                onRefreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // 加载
                getData();
            }
        });
    }

    /**
     * 刷新数据
     */
    private void onRefreshData(){
        // 默认下载第1页
        page = 1;
        // getData reads page, so page has to be reset before this call for the request to go out
        // as page 1.
        getData();
    }

    /**
     * 设置Adapter
     */
    private void setAdapter() {
        adapter = new UnlimitedMemberAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<UserInfo>() {
            @Override
            public void onClick(int position, View view, UserInfo model) {
                // Any tap on a row sends a delete for that row's user id right away. The list
                // reloads only if the server reports success.
                unLimitDelete(model.getUserId());
            }
        });
        // 设置adapter
        rvContent.setAdapter(adapter);
    }

    /**
     * Sends the removal for one user id. Unlike getData, it sets only the user id on the request.
     */
    private void  unLimitDelete(String userId){
        IdRequest  request=new IdRequest();
        request.setUserId(userId);
        // This callback is built with the Activity. Its error handler is empty, so a failed
        // request leaves the list as it was and gives no message.
        new ClperactionsController(719, request, new StringCallBack(getActivity()) {
            @Override
            public void myError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse_(String response, int id) {
                BaseRespon baseRespon = new Gson().fromJson(response, BaseRespon.class);
                if (baseRespon.isSuccess()) {
                   SToast.show(MyApplication.getInstance().getString(R.string.delete_success));
                    // Reloading from page 1 rebuilds the list, so the removed member disappears
                    // and paging starts over.
                    onRefreshData();

                } else {
                    SToast.show(baseRespon.getMsg());
               }

            }
        });




    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.unlimited_appointment_member));
        getTitleView().getRightTextView().setText(getString(R.string.add_member));
        getTitleView().getRightTextView().setTextColor(ContextCompat.getColor(MyApplication.getInstance().getContext(), R.color.theme_backgroud_dark));
        // The right title text works as the add button. Its color is taken from a theme color
        // resource through the application context.
        getTitleView().getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (unlimitedMemberDialog == null) {
                    unlimitedMemberDialog = new UnlimitedMemberDialog(getActivity());
                    unlimitedMemberDialog.setOnAddUserSuccessListener(new UnlimitedMemberDialog.OnAddUserSuccessListener() {
                        @Override
                        public void onSuccess() {
                            // A successful add reloads the list from page 1, so the new member
                            // appears.
                            onRefreshData();
                        }
                    });
                }
                unlimitedMemberDialog.show();
            }

        });
    }
}
