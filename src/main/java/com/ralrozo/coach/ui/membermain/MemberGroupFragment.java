/*
 * Shows a member's course list page by page, together with the latest service-visit remark for
 * that member. onCreateView binds the views, reads appUserId from the arguments, wires the
 * adapter, load-more and click listeners, then starts two independent requests: page 1 of the list
 * and the last remark. The page field ties getList to its reply and advances only after a
 * non-empty successful page. Tapping the remark row or its text opens ServiceReturnListActivity
 * for the same member.
 */
package com.ralrozo.coach.ui.membermain;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.controller.UserController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetLastServiceRemarkRespon;
import com.ralrozo.coach.respon.GetUserCourseListRespon;
import com.ralrozo.coach.ui.activity.ServiceReturnListActivity;
import com.ralrozo.coach.ui.adapter.MemberGroupAdapter;
import com.ralrozo.coach.ui.fragment.BaseV4Fragment;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MemberGroupFragment extends BaseV4Fragment implements View.OnClickListener {
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    Unbinder unbinder;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.no_record_tv)
    TextView noRecordTv;
    @BindView(R.id.service_visit_record_tv)
    TextView serviceVisitRecordTv;
    @BindView(R.id.service_visit_record_ll)
    LinearLayout serviceVisitRecordLl;

    private View view;
    private MemberGroupAdapter adapter;
    /**
     * Next list page to request. It stays put when a page fails or comes back empty, so the next
     * load-more retries it.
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
        // Runs after initView so the remark views are already bound. Its reply may land before or
        // after the list reply, since neither request waits for the other.
        getLastServiceRemark();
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
     * 获取回访服务记录
     */
    private void getLastServiceRemark() {
        // Sends the session token, the signed-in coach's id from shared preferences and the member
        // id. A non-empty remark replaces the no-record text. An empty remark leaves that text in
        // place, a failed reply only shows a toast, and a transport error is ignored.
        IdRequest request = new IdRequest();
        request.setToken(TypeKey.getInstance().getToken());
        request.setCoachUserId(SharedPreManager.getShared().getUserId());
        request.setUserId(appUserId);
        new CoachScheduleController(217, request, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String response, int id) {
                GetLastServiceRemarkRespon respon = new Gson().fromJson(response, GetLastServiceRemarkRespon.class);
                if (respon.isSuccess()) {
                    if (!TextUtils.isEmpty(respon.getData().getServiceRemark())){
                        serviceVisitRecordTv.setText(respon.getData().getServiceRemark());
                        noRecordTv.setVisibility(View.GONE);
                        serviceVisitRecordTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    showToast(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Loads rows 10 at a time. Example: page 1 with 10 items goes to the adapter as page 1, page
     * becomes 2 and load-more stays open. An empty page 2 closes load-more with no-more-data set
     * and leaves page at 2.
     */
    private void getList() {
        // Returning to page 1 re-opens load-more that an earlier empty page closed.
        if (page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest request = new IdRequest();
        request.setUserId(appUserId);
        request.setRows(TypeKey.LIST_ROWS);
        request.setPage(page);
        new UserController(122, request, new StringCallBack() {
            @Override
            public void onResponse_(String response, int id) {
                GetUserCourseListRespon respon = new Gson().fromJson(response, GetUserCourseListRespon.class);
                if (respon.isSuccess()) {
                    // Called with page before the increment, so the adapter learns which page
                    // these rows are.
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
                // The state layout picks its view from the adapter's item count after each reply.
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void myError(Call call, Exception e, int id) {
                // A transport error closes load-more as failed and leaves it open for a retry. The
                // state layout then reflects only the rows already shown.
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    private void initView() {
        setDaysAdapter();
        setRefreshLayout();
        serviceVisitRecordLl.setOnClickListener(this);
        serviceVisitRecordTv.setOnClickListener(this);
    }

    private void setRefreshLayout() {
        // Pull-to-refresh is off, so onLoadMore is the only listener that fetches and onRefresh
        // stays empty.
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

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The row and its text share one action, so a tap on either opens the visit list for this
        // member.
        switch (v.getId()) {
            case R.id.service_visit_record_ll:
            case R.id.service_visit_record_tv:
                ServiceReturnListActivity.newInstance(getActivity(),appUserId);
                break;

        }
    }

    private void setDaysAdapter() {
        adapter = new MemberGroupAdapter(getActivity());
        rvContent.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
