/*
 * Loads a teacher's list of TeacherDurationModel rows into a LufenAdapter ten at a time, with
 * pull-to-refresh and load-more. onCreateView binds the views, sets up the empty view, the refresh
 * listener and the adapter, then fetches the first page. Every fetch goes through getList, and its
 * callback moves page forward, tells SSmartRefreshLayout whether more data exists and updates the
 * StateLayout. The page field is the only state shared between the listener and the callback.
 */
package com.ralrozo.coach.ui.lufen;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.TeacheralbumController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.TeacherDurationModel;
import com.ralrozo.coach.respon.TeacherDurationRespon;
import com.ralrozo.coach.ui.adapter.LufenAdapter;
import com.ralrozo.coach.ui.fragment.BaseFragment;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class LufenListFragment extends BaseFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    private LufenAdapter adapter;
    /**
     * Next page to request, starting at 1; only pull-to-refresh resets it, and it only advances
     * after a full page arrives.
     */
    private int page = 1;
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        getList();
        return view;
    }

    private void initView() {
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setRefreshLayout() {
        vStateLayout.getEmptyView().setText(MyApplication.getInstance().getContext().getResources().getString(R.string.empty_lufen));
        vStateLayout.getEmptyView().setImageResource(R.mipmap.img_empty_privilege);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before getList makes the refresh request page 1, which also re-enables
                // load-more in getList.
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the stored page; it was already advanced after the last full page, so
                // no increment happens here.
                getList();
            }
        });
    }

    private void setStoreAdapter() {
        adapter = new LufenAdapter(getActivity());
        rvContent.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<TeacherDurationModel>() {
            @Override
            public void onClick(int pos, View v, TeacherDurationModel item) {

            }
        });
    }

    private void getList() {
        // On a first page, clears any earlier no-more-data flag so load-more works again after a
        // refresh.
        if (page == 1)
            vSmartRefreshLayout.setNoMoreData(false);
        String teacherId = SharedPreManager.getShared().getTeacherId();
        IdRequest request = new IdRequest();
        request.setTeacherId(teacherId);
        request.setPage(page);
        // The page size of 10 must match the size check in the callback; changing one without the
        // other breaks end-of-list detection.
        request.setRows(TypeKey.LIST_ROWS);
        new TeacheralbumController(1505, request, new StringCallBack(getActivity(), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                // On a request failure, stops both refresh and load-more, reports load-more as
                // failed with no more data, and updates the state layout from the rows already
                // shown.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, true);
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                TeacherDurationRespon respon = new Gson().fromJson(response, TeacherDurationRespon.class);
                if (respon.isSuccess()) {
                    // The adapter receives the rows together with the current page number, before
                    // page is advanced below.
                    adapter.setData(respon.getData(), page);
                    // A full page means more rows may follow. With 23 rows, pages 1 and 2 return
                    // 10 each and move page to 3, then page 3 returns 3 rows and marks no more
                    // data. With exactly 20 rows, the end is found only when page 3 comes back
                    // empty or null.
                    if (null != respon.getData() && respon.getData().size() == TypeKey.LIST_ROWS) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    // A non-success reply shows the server message and ends load-more as failed
                    // with no more data; page stays unchanged.
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                // Both refresh and load-more are finished on every reply, since either gesture may
                // have started this request; the state layout then reflects the adapter's total
                // count.
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
