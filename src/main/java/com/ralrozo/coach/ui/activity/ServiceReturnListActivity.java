/*
 * Shows the service remark records for the user id passed in the intent, as a paged ListView
 * inside a refresh layout with a state layout around it. onCreate reads the extra, wires
 * pull-to-refresh and load-more, attaches the adapter, and loads page 1 through controller code
 * 216. Each reply gives its rows and page to the adapter, decides whether more pages exist, and
 * updates the empty or content state. The page field is the only state the refresh and load-more
 * paths share.
 */
package com.ralrozo.coach.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetServiceRemarkListRespon;
import com.ralrozo.coach.ui.adapter.ServiceReturnAdapter;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class ServiceReturnListActivity extends BaseTitleActivity {

    /**
     * Intent extra key that carries the user whose records are listed.
     */
    private final static String EXTRA_USERID = "extra_userid";


    public static void newInstance(Context context, String userId) {
        Intent intent = new Intent(context, ServiceReturnListActivity.class);
        intent.putExtra(EXTRA_USERID, userId);
        context.startActivity(intent);
    }

    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;


    private ServiceReturnAdapter serviceReturnAdapter;

    /**
     * The next page to request. It starts at 1, is reset by pull-to-refresh, and is advanced only
     * after a full page arrives.
     */
    private int page = 1;
    /**
     * Overwritten in getIntentData. It becomes null if the activity was started without the extra.
     */
    private String userId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_disposal_class_list);
        ButterKnife.bind(this);
        getIntentData();
        initView();
        getList();
    }

    private void getIntentData() {
        userId = getIntent().getStringExtra(EXTRA_USERID);
    }

    private void initView() {
        initTitle();
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the current page, which already points past the last full page that was
                // loaded.
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
    }

    private void setStoreAdapter() {
        serviceReturnAdapter = new ServiceReturnAdapter(getActivity());
        lvContent.setAdapter(serviceReturnAdapter);
    }


    /**
     * The request carries both the logged-in coach's id and the viewed user's id. Its row count of
     * 10 is the same number the reply uses as the full-page threshold.
     */
    private void getList() {
        IdRequest idRequest = new IdRequest();
        idRequest.setCoachUserId(SharedPreManager.getShared().getUserId());
        idRequest.setToken(TypeKey.getInstance().getToken());
        idRequest.setUserId(userId);
        idRequest.setRows(TypeKey.LIST_ROWS);
        idRequest.setPage(page);

        new CoachScheduleController(216,
                idRequest, new StringCallBack(getActivity(), true) {
            @Override
            public void onResponse_(String response, int id) {
                GetServiceRemarkListRespon getServiceRemarkListRespon = new Gson().fromJson(response, GetServiceRemarkListRespon.class);
                if (getServiceRemarkListRespon.isSuccess()) {
                    // The page given to the adapter is always the one just requested, because it
                    // is incremented only after this call.
                    serviceReturnAdapter.setData(getServiceRemarkListRespon.getData(), page);
                    // With 10 or more rows, page advances and load-more stays open. For example,
                    // 10 rows on page 1 make the next request page 2, while 7 rows keep page at 1
                    // and mark no more data. The arguments are delay, success and no-more-data.
                    if (getServiceRemarkListRespon.getData() != null && getServiceRemarkListRespon.getData().size() >= TypeKey.LIST_ROWS) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }
                } else {
                    showToast(getServiceRemarkListRespon.getMsg());
                    // A failed reply stops load-more, marks it unsuccessful and marks no more
                    // data, so loading further pages is switched off until a refresh.
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                // Runs after every reply, so the state layout chooses its view from the adapter's
                // total row count. An empty first page therefore shows the empty state.
                vStateLayout.updateStateForCount(serviceReturnAdapter.getCount());
            }

            // On a network error both indicators stop and page stays unchanged, so the next
            // refresh or load-more asks for the same page.
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                vStateLayout.updateStateForCount(serviceReturnAdapter.getCount());
            }
        });
    }


    private void initTitle() {
        getTitleView().setTitleText(getResources().getString(R.string.customer_service_return_visit_record));
    }
}
