/*
 * The member-chat tab of MessageFragment: the IM conversations of ConversationManagerKit, newest
 * first. The list reloads when shown, on pull to refresh and whenever the kit reports a change of
 * the unread total. Tapping a row marks it read; a group conversation then opens
 * GroupChatInfoActivity.
 */
package com.ralrozo.coach.ui.tim.conversation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrozo.coach.R;
import com.ralrozo.coach.ui.fragment.BaseFragment;
import com.ralrozo.coach.ui.tim.contact.GroupChatInfoActivity;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;

/**
 * 会员消息
 */
public class ConversationFragment extends BaseFragment implements ConversationManagerKit.MessageUnreadWatcher {

    private StateLayout vStateLayout;
    private SSmartRefreshLayout vSmartRefreshLayout;
    /**
     * Non-null only between onCreateView and onDestroyView. loadData uses it as a check that the
     * views exist.
     */
    private ConversationAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Uses the shared list layout: a recycler inside a pull-to-refresh layout and a state
        // layout.
        View view = inflater.inflate(R.layout.activity_list, container, false);
        SRecyclerView rvContent = (SRecyclerView) view.findViewById(R.id.rv_content);
        vStateLayout = (StateLayout) view.findViewById(R.id.v_state_layout);
        vSmartRefreshLayout = (SSmartRefreshLayout) view.findViewById(R.id.v_smart_refresh_layout);
        adapter = new ConversationAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<ConversationInfo>() {
            @Override
            public void onClick(int position, View itemView, ConversationInfo item) {
                // The conversation is marked read before the reload. Single conversations are only
                // marked read, and no screen opens for them.
                ConversationManagerKit.getInstance().setReadMessage(item.getId());
                if (item.isGroup()) {
                    GroupChatInfoActivity.newInstance(getActivity(), item.getId(), item.getTitle());
                }
                loadData();
            }
        });
        rvContent.setAdapter(adapter);
        // loadData always replaces the whole list, so load-more is turned off and its callback is
        // left empty.
        vSmartRefreshLayout.setEnableLoadMore(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
        // Registered here and removed in onDestroyView, so the kit calls updateUnread only while
        // the view exists.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        // On first display both this call and onResume load the list. Each load is a full
        // replacement, so the repeat is harmless.
        loadData();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching tabs by show and hide does not fire onResume, so becoming visible reloads
        // here.
        if (!hidden) {
            loadData();
        }
    }

    @Override
    public void updateUnread(int count) {
        // Any change in the unread total reloads the full list; the count itself is not used.
        loadData();
    }

    private void loadData() {
        if (adapter == null) {
            return;
        }
        adapter.setData(ConversationManagerKit.getInstance().getConversations());
        // finishRefresh runs after every load, ending the spinner when the load came from
        // pull-to-refresh.
        vSmartRefreshLayout.finishRefresh();
        // The state layout is updated from the row count after each load.
        vStateLayout.updateStateForCount(adapter.getCount());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The watcher is removed before the adapter is cleared, so later callbacks stop. Any
        // loadData that still runs returns early.
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        adapter = null;
    }
}
