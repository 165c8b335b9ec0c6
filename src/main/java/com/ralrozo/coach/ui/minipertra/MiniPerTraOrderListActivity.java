/*
 * Lists the coach's mini personal training orders page by page, with pull-to-refresh and load
 * more. onCreate binds the views, reads the launch extra, sets the title, the adapter and the
 * refresh listener, and then fetches the first page. Every fetch sends request 1301 with the
 * token, user id, teacher id, TypeKey.LIST_ROWS and the current page, and passes the reply to the
 * adapter along with that page number. page works as the shared cursor: a refresh resets it to 1,
 * and a full reply advances it so the next load more asks for the following page.
 */
package com.ralrozo.coach.ui.minipertra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.MiniperController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetMyMiniOrdersListRespon;
import com.ralrozo.coach.respon.MiniOrderModel;
import com.ralrozo.coach.ui.activity.BaseTitleActivity;
import com.ralrozo.coach.ui.adapter.MiniPerTraOrderAdapter;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class MiniPerTraOrderListActivity extends BaseTitleActivity {
	public static final String EXTRA_ID = "extra_id";
	@BindView(R.id.rv_content)
	SRecyclerView rvContent;
	@BindView(R.id.v_state_layout)
	StateLayout vStateLayout;
	@BindView(R.id.v_smart_refresh_layout)
	SSmartRefreshLayout vSmartRefreshLayout;
	private MiniPerTraOrderAdapter adapter;
	private int page = 1;
	private String title;
	/**
	 * Starts this screen with the given string stored under EXTRA_ID.
	 */
	public static void  newInstance(Context context, String id){
		Intent intent = new Intent(context, MiniPerTraOrderListActivity.class);
		intent.putExtra(EXTRA_ID, id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list);
		// Views must be bound before initView and getData, because both use these fields.
		ButterKnife.bind(this);
		getIntentData();
		initView();
		initData();
	}

	private void getIntentData() {
		title = getIntent().getStringExtra(EXTRA_ID);
	}


	private void initData() {
		getData();
	}

	private void initView() {
		initTitle();
		setAdapter();
		setRefreshLayout();
	}

	private void getData() {
		// Only on the first page, clears a no-more-data state left by an earlier last page, so a
		// refresh can open load more again.
		if (page == 1) vSmartRefreshLayout.setNoMoreData( false);
		IdRequest request = new IdRequest();
		request.setToken( TypeKey.getInstance().getToken());
		request.setUserId( SharedPreManager.getShared().getUserId());
		request.setTeacherId(SharedPreManager.getShared().getTeacherId());
		request.setRows(TypeKey.LIST_ROWS);
		// The page sent is the value at request time. page changes only inside the response
		// callback.
		request.setPage(page);
		new MiniperController(1301, request, new StringCallBack() {

			@Override
			public void myError(Call call, Exception e, int id) {
				vSmartRefreshLayout.finishRefresh();//不管成功失败都要调
				// A failure reports the load more as unsuccessful and flags no more data. page
				// stays as it was, so a later refresh still starts from 1.
				vSmartRefreshLayout.finishLoadMore(0, false, true);
				vStateLayout.updateStateForCount(adapter.getCount());
			}

			@Override
			public void onResponse_(String response, int id) {
				GetMyMiniOrdersListRespon respon = new Gson().fromJson(response, GetMyMiniOrdersListRespon.class);
				if (respon.isSuccess()) {
					// The adapter gets the page number the data came from, before that number is
					// advanced below.
					adapter.setData(respon.getData(), page);
					// A reply at least LIST_ROWS long counts as full: page 1 becomes 2 and load
					// more stays open. A shorter list or a null list ends paging.
					if (respon.getData()!=null&&respon.getData().size() >= TypeKey.LIST_ROWS) {
						page++;
						vSmartRefreshLayout.finishLoadMore(0, true, false);
					} else {
						vSmartRefreshLayout.finishLoadMore(0, true, true);
					}
				} else {
					// When the server reports failure, its message is shown and paging closes the
					// same way as on a network error.
					showToast(respon.getMsg());
					vSmartRefreshLayout.finishLoadMore(0, false, true);
				}
				vSmartRefreshLayout.finishRefresh();//不管成功失败都要调
				vStateLayout.updateStateForCount(adapter.getCount());
			}
		});
	}

	private void setRefreshLayout() {
		vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				getData();
			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				onRefreshData();
			}

		});
	}

	private void onRefreshData() {
		// Reset before fetching, so the request asks for the first page and the no-more-data flag
		// is cleared.
		page = 1;
		getData();
	}

	private void setAdapter() {
		adapter = new MiniPerTraOrderAdapter(getActivity());
		adapter.setOnItemClickListener(new OnItemClickListener<MiniOrderModel>() {
			@Override
			public void onClick(int position, View itemView, MiniOrderModel item) {

			}
		});
		rvContent.setAdapter(adapter);
	}

	private void initTitle() {
		getTitleView().setTitleText(MyApplication.getInstance().getString(R.string.mini_personal_training));
	}


}
