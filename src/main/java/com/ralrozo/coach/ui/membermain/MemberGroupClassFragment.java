/*
 * Shows a member's course list page by page and lets the user open label dialogs for a course.
 * onCreateView binds the views, reads appUserId from the arguments, wires the adapter and the
 * load-more listener, then requests page 1. Each later load-more fetches the next page through the
 * same getList. The page field is shared by the request, the response handler and the label-saved
 * event, which sets it back to 1 to reload from the start. Pull-to-refresh is turned off, so
 * load-more and that event are the only ways new data arrives.
 */
package com.ralrozo.coach.ui.membermain;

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
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.event.ESaveUserLabel;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetUserCourseListRespon;
import com.ralrozo.coach.respon.UserCourseModel;
import com.ralrozo.coach.ui.adapter.MemberGroupClassAdapter;
import com.ralrozo.coach.ui.dialog.LabelCurrentDialog;
import com.ralrozo.coach.ui.dialog.LabelSelectDialog;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

/**
 * 不再使用
 */
@Deprecated
public class MemberGroupClassFragment extends BaseV4Fragment {
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    Unbinder unbinder;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    private View view;
    private LabelCurrentDialog labelCurrentDialog;
    private LabelSelectDialog labelEditDialog;
    private MemberGroupClassAdapter adapter;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty successful page, so
     * a failed or empty load asks for the same page again.
     */
    private int page = 1;
    /**
     * Replaced by the appUserId argument whenever arguments exist. Bundle.getString gives null if
     * that key is absent.
     */
    private String appUserId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_member_main_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        getIntentData();
        initView();
        initdata();
        return view;
    }

    private void getIntentData() {
        if (getArguments() != null) {
            appUserId = getArguments().getString("appUserId");
        }
    }

    private void initdata() {
        getList();
    }

    /**
     * Requests this member's courses 10 rows per page. Example: page 1 returns 10 items, the
     * adapter gets them with page 1, page becomes 2 and more data stays allowed. If page 2 then
     * returns none, load-more is closed with no-more-data set and page stays 2.
     */
    private void getList() {
        // Starting over from page 1 re-opens load-more that an earlier empty page closed.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest request = new IdRequest();
        request.setUserId(appUserId);
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        final int requestPage = page;
        new UserController(122, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                // A reply for a page other than the current one belongs to an earlier load and is dropped.
                if (requestPage != page) {
                    return;
                }
                GetUserCourseListRespon respon = new Gson().fromJson(response, GetUserCourseListRespon.class);
                if (respon.isSuccess()) {
                    // page is passed before it is incremented, so the adapter receives the number
                    // of the page these rows belong to.
                    adapter.setData(respon.getData(), page);
                    if (respon.getData() == null || respon.getData().size() <= 0) {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }
                } else {
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, false);
                }
                vSmartRefreshLayout.finishRefresh();
                // The state layout picks its view from the adapter's item count after every reply.
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                if (requestPage != page) {
                    return;
                }
                // A transport error ends load-more as unsuccessful and leaves it open, so the next
                // load-more asks for the same page again. The state layout then reflects only the
                // rows the adapter already holds.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void initView() {
        setDaysAdapter();
        setRefreshLayout();
    }

    private void setRefreshLayout() {
        // Refresh is switched off, so onRefresh is left empty and onLoadMore drives paging.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getList();
            }
        });
    }

    private void setDaysAdapter() {
        adapter = new MemberGroupClassAdapter(getActivity());
        adapter.setOnTagClicklinstener(new MemberGroupClassAdapter.OnTagClicklinstener() {
            @Override
            public void onClick(int position, View view, UserCourseModel model) {
                showLabelCurrentDialog(model);
            }
        });
        adapter.setOnAddTagClicklinstener(new MemberGroupClassAdapter.OnAddTagClicklinstener() {
            @Override
            public void onClick(int position, View view, UserCourseModel model) {
                showLabelEditDialog(model);
            }
        });
        rvContent.setAdapter(adapter);
    }

    /**
     * Both dialogs are created on first use and kept. Before each show they are refilled with the
     * member id and the tapped course's id, count and module id.
     */
    private void showLabelCurrentDialog(UserCourseModel model) {
        if (labelCurrentDialog == null) {
            labelCurrentDialog = new LabelCurrentDialog(getActivity());
        }
        labelCurrentDialog.setData(appUserId, model.getId(), model.getCount(), model.getModuleId());
        labelCurrentDialog.setTitle("", model.getTitle());
        labelCurrentDialog.showBottom();
    }

    private void showLabelEditDialog(UserCourseModel model) {
        if (labelEditDialog == null) {
            labelEditDialog = new LabelSelectDialog(getActivity());
        }
        labelEditDialog.setData(appUserId, model.getId(), model.getCount(), model.getModuleId());
        labelEditDialog.setTitle("", model.getTitle());
        labelEditDialog.showBottom();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * A saved label resets paging to page 1 and reloads, so the list reflects the change.
     */
    @Subscribe
    public void onEvent(ESaveUserLabel event) {
        page = 1;
        getList();
    }
}
