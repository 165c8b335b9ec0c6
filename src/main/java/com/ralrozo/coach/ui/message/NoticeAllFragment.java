/*
 * Shows the coach's notice groups in a refreshable list and opens a group's message list when one
 * is tapped. onCreateView inflates and binds the layout, sets up the adapter and the refresh
 * listener, and then makes the first fetch. getData also runs again on every resume and on every
 * hide or show change. Each reply ends the refresh and load-more animations and updates the state
 * layout from the adapter's item count. The page field is the only state kept between fetches, and
 * since the request carries no page, it only decides whether the no-more-data flag is reset.
 */
package com.ralrozo.coach.ui.message;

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
import com.ralrozo.coach.controller.MessageController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.MessageV2Model;
import com.ralrozo.coach.respon.QueryMessageListV2Respon;
import com.ralrozo.coach.ui.adapter.NoticeAllAdapter;
import com.ralrozo.coach.ui.fragment.BaseFragment;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class NoticeAllFragment extends BaseFragment{


	@BindView(R.id.rv_content)
	SRecyclerView rvContent;
	@BindView(R.id.v_state_layout)
	StateLayout vStateLayout;
	@BindView(R.id.v_smart_refresh_layout)
	SSmartRefreshLayout vSmartRefreshLayout;
	private NoticeAllAdapter adapter;
	Unbinder unbinder;

	/**
	 * Starts at 1 and only pull-to-refresh sets it back to 1. A reply of exactly 10 items raises
	 * it, so later fetches from onResume skip the no-more-data reset until the next refresh.
	 */
	private int page = 1;


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_list, container, false);
		// Kept so onDestroyView can release the bound views. Binding has to happen before
		// initView, which uses those views.
		unbinder = ButterKnife.bind(this, view);
		initView();
		initData();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Fetches again on each resume, on top of the fetch already made in onCreateView, so the
		// first display sends two requests.
		getData();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Runs on both hiding and showing, so a fetch is also sent when the fragment is hidden.
		super.onHiddenChanged(hidden);
		getData();
	}

	private void initData() {
		getData();
	}

	private void initView() {
		setAdapter();
		setRefreshLayout();
	}

	private void getData() {
		// Clears a no-more-data state left by an earlier short reply, so load more can work again
		// after a refresh.
		if (page == 1) vSmartRefreshLayout.setNoMoreData( false);
		String userId = SharedPreManager.getShared().getUserId();
		IdRequest request = new IdRequest();
		request.setToken(TypeKey.getInstance().getToken());
		request.setUserId(userId);
		// Sends request 602 with only the token and the user id. The reply arrives through the
		// callback below.
		new MessageController(602, request, new StringCallBack() {
			@Override
			public void myError(Call call, Exception e, int id) {
				vSmartRefreshLayout.finishRefresh();//不管成功失败都要调
				vSmartRefreshLayout.finishLoadMore(0, false, true);
				// Sets the state layout from how many items the adapter still holds after the
				// failure.
				vStateLayout.updateStateForCount(adapter.getCount());

			}

			@Override
			public void onResponse_(String response, int id) {
				QueryMessageListV2Respon respon = new Gson().fromJson(response, QueryMessageListV2Respon.class);
				if (respon.isSuccess()) {
					// Always passes 1 as the page, whatever the page field holds.
					adapter.setData(respon.getData(), 1);
					// Exactly 10 items counts as a full page: page goes from 1 to 2 and load more
					// stays open. With 9 items or a null list, no more data is flagged.
					if (respon.getData()!=null&&respon.getData().size() == 10) {
						page++;
						vSmartRefreshLayout.finishLoadMore(0, true, false);
					} else {
						vSmartRefreshLayout.finishLoadMore(0, true, true);
					}
				} else {
					showToast(respon.getMsg());
					vSmartRefreshLayout.finishLoadMore(0, false, true);
				}
				vSmartRefreshLayout.finishRefresh();//不管成功失败都要调
				vStateLayout.updateStateForCount(adapter.getCount());
			}
		});

	}

	private void setRefreshLayout() {
		// Load more is switched off, so while this holds only a refresh brings a new fetch from
		// the user.
		vSmartRefreshLayout.setEnableLoadMore(false);
		vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				getData();
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				page = 1;
				getData();
			}
		});
	}

	private void setAdapter() {
		adapter = new NoticeAllAdapter(getActivity());
		adapter.setOnItemClickListener(new OnItemClickListener<MessageV2Model>() {
			@Override
			public void onClick(int position, View itemView, MessageV2Model item) {
				// Only a group that carries a coach message opens MessageListActivity with its
				// name and type. Any other group just shows a toast.
				if (item.getClCoachMessage()!=null)
					MessageListActivity.newInstance(getActivity(),item.getGroupName(),item.getGroupType());
				else SToast.show(getString(R.string.no_new_information));
			}
		});
		rvContent.setAdapter(adapter);
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound views. A second call would throw from the binding's unbind.
		unbinder.unbind();
	}
}
