/*
 * Shows this coach's price-reduction records as a paged list of ten rows, with pull-to-refresh and
 * load-more. The page field holds the next page to request: a refresh resets it to 1, and each
 * full page of ten moves it forward. Every response or error finishes the refresh and load-more
 * indicators and updates the empty state from the adapter's total count. Tapping a row opens a
 * bottom dialog with that record's details, reusing one dialog instance.
 */
package com.ralrozo.coach.ui.packagereduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.PackageReduceController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetPackageRecordListRespon;
import com.ralrozo.coach.respon.PackageRecordModel;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.PackageReductionRecordAdapter;
import com.ralrozo.coach.ui.dialog.PackageReductionInfoDialog;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * @function: 降价记录
 */

public class PackageReductionRecordActivity extends BaseTitleActivity {

    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    private PackageReductionRecordAdapter adapter;
    /**
     * Next page to fetch; it starts at 1 and only grows after a response returns at least ten
     * rows.
     */
    private int page = 1;
    /**
     * Created on the first row tap and reused for later taps.
     */
    private PackageReductionInfoDialog dialog;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PackageReductionRecordActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared activity_list layout, so the content background is set to white in
        // initView.
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        getData();
    }

    private void initView() {
        initTitle();
        llContent.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white_color));
        setAdapter();
        setRefreshLayout();
    }


    /**
     * 1603
     * 获取降价记录列表（分页）
     */
    private void getData() {
        // On page 1 the no-more-data flag is cleared, so a refresh after reaching the end turns
        // load-more back on.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest request = new IdRequest();
        request.setToken(TypeKey.getInstance().getToken());
        request.setSysUserId(SharedPreManager.getShared().getSysUserId());
        request.setType("1");
        // The page size of 10 must match the >= 10 check in the callback, or paging will stop
        // early or never end.
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        new PackageReduceController(1603, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int queueNumber) {
                GetPackageRecordListRespon respon = new Gson().fromJson(response, GetPackageRecordListRespon.class);
                if (respon.isSuccess()) {
                    // The adapter receives the page number together with the rows.
                    adapter.setData(respon.getData(), page);
                    // Null data counts as the last page. Example: page 1 returns 10 rows, so page
                    // becomes 2 and load-more stays on; page 2 then returns 4 rows, so page stays
                    // 2 and no-more-data is set.
                    if (respon.getData() != null && respon.getData().size() >= TypeKey.LIST_ROWS) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {

                    showToast(respon.getMsg());
                    // On a server-side failure the message is shown and load-more ends as failed
                    // with no more data; page is left unchanged.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // The refresh indicator is finished in every branch, and the empty state uses the
                // adapter's whole count, not just this page.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int queueNumber) {
                // A network error gets the same cleanup; page is unchanged, so after a refresh the
                // same page is requested again.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void setRefreshLayout() {
        // Load-more asks for the current page, while refresh first resets page to 1.
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });
    }

    /**
     * Resetting to page 1 also clears the no-more-data flag inside getData.
     */
    private void onRefreshData() {
        page = 1;
        getData();
    }

    private void setAdapter() {
        adapter = new PackageReductionRecordAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<PackageRecordModel>() {
            @Override
            public void onClick(int i, View view, PackageRecordModel model) {
                // Only the record id is passed, so the dialog is responsible for loading its own
                // details.
                if (dialog == null) {
                    dialog = new PackageReductionInfoDialog(getActivity());
                }
                dialog.setData(model.getReduceRecordId());
                dialog.showBottom();
            }
        });
        rvContent.setAdapter(adapter);
    }

    private void initTitle() {
        getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.initiation_record));
    }
}
