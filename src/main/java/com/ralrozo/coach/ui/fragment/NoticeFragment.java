/*
 * Shows a paged list of messages for the stored user. On view creation it binds the views, wires
 * pull-to-refresh and load-more, attaches the adapter and requests page 1. Every request reads the
 * shared page field. A refresh resets it to 1, and each successful non-empty response advances it,
 * so load-more asks for the next page. Each response is parsed with Gson into the adapter, and the
 * refresh layout and state layout are then updated from the adapter's item count.
 */
package com.ralrozo.coach.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MessageController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.MessageModel;
import com.ralrozo.coach.respon.QueryMessageListRespon;
import com.ralrozo.coach.ui.adapter.NoticeAdapter;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * 消息
 */
@Deprecated
public class NoticeFragment extends BaseFragment {

    @BindView(R.id.lv_content)
    ListView lvContent;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;
    private View view;
    private NoticeAdapter noticeAdapter;
    /**
     * Next page to request, 1-based. It is reset to 1 on refresh and advanced only after a
     * successful, non-empty page. Example: after pages 1 and 2 both return items, page is 3, so
     * load-more asks for page 3.
     */
    private int page=1;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate (R.layout.fragment_notice, container, false);
        // Binding has to happen before initView, which uses the bound fields.
        unbinder = ButterKnife.bind (this, view);
        initView ();
        getList();
        return view;
    }

    private void initView() {
        setRefreshLayout();
        setStoreAdapter();
    }

    private void setRefreshLayout() {
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current page value, which already points past the last page
                // that returned items.
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh starts over from the first page; that page number is passed to setData
                // along with the results.
                page = 1;
                getList();
            }
        });
    }

    private void setStoreAdapter() {
        noticeAdapter = new NoticeAdapter (getActivity ());
        lvContent.setAdapter (noticeAdapter);
        noticeAdapter.setOnItemClickListener (new OnItemClickListener<MessageModel> () {
            @Override
            public void onClick(int i, View view, MessageModel messageModel) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView ();
        unbinder.unbind ();
    }

    private void getList() {
        // User id stored in shared preferences under "userid", or an empty string when none is
        // stored.
        String userId = SharedPreManager.getShared (MyApplication.getInstance ().getContext ()).getStringShared ("userid", "");
        IdRequest idRequest = new IdRequest ();
        idRequest.setUserId (userId);
        idRequest.setToken (TypeKey.getInstance ().getToken ());
        // Fixed page size of 10 rows per request.
        idRequest.setRows (10);
        idRequest.setPage (page);
        new MessageController (601, idRequest, new StringCallBack (getActivity (), true) {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh ();
                // SmartRefreshLayout finishLoadMore(delay, success, noMoreData): here the load is
                // reported as failed and the list is marked as having no more data.
                vSmartRefreshLayout.finishLoadMore (0, false,true);
                // The state layout picks its state from the item count; after an error the rows
                // already loaded still count.
                vStateLayout.updateStateForCount (noticeAdapter.getCount ());
            }

            @Override
            public void onResponse_(String response, int id) {
                QueryMessageListRespon queryMessageListRespon = new Gson ().fromJson (response, QueryMessageListRespon.class);
                if (queryMessageListRespon.isSuccess ()) {
                    // page has not been incremented yet, so this is the number of the page just
                    // fetched.
                    noticeAdapter.setData (queryMessageListRespon.getData ().getList (), page);

                    // Only a non-null, non-empty list advances page. Example: if page 3 returns 0
                    // items, page stays 3 and the footer is marked as having no more data.
                    if (queryMessageListRespon.getData ().getList () != null && queryMessageListRespon.getData ().getList ().size() > 0) {
                        page++;
                        vSmartRefreshLayout.finishLoadMore (0, true,false);
                    } else {
                        vSmartRefreshLayout.finishLoadMore (0, true, true);
                    }
                } else {
                    // Server-side failure: the response's own message is shown and the list is
                    // marked as having no more data.
                    showToast (queryMessageListRespon.getMsg ());
                    vSmartRefreshLayout.finishLoadMore (0, false, true);
                }
                // Reached on both success and server failure, so the pull-down indicator stops
                // whichever gesture started the request.
                vSmartRefreshLayout.finishRefresh ();
                vStateLayout.updateStateForCount (noticeAdapter.getCount ());
            }
        });
    }
}
