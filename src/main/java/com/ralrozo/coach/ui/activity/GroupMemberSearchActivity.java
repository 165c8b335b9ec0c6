/*
 * Searches, by keyword, the members tied to the teacher id stored in SharedPreManager, and lists
 * them with paged loading. A text change or the keyboard's search action resets the page to 1 and
 * calls getList. The refresh layout's load-more gesture calls getList with the current page. The
 * shared page counter advances only after a successful, non-empty page. Results go into
 * GroupMemberManagerAdapter, a row tap opens that member's homepage, and the state layout is
 * updated from the adapter's item count after every response or error.
 */
package com.ralrozo.coach.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetMyClassUserModel;
import com.ralrozo.coach.respon.GetMyClassUserRespon;
import com.ralrozo.coach.ui.adapter.GroupMemberManagerAdapter;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

public class GroupMemberSearchActivity extends BaseBarActivity {
    @BindView(R.id.searchCancerTv)
    TextView searchCancerTv;
    @BindView(R.id.searchContentET)
    EditText editText;
    @BindView(R.id.searchDeleIv)
    ImageView searchDeleIv;
    @BindView(R.id.searchMemberList)
    ListView listView;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.v_smart_refresh_layout)
    SSmartRefreshLayout vSmartRefreshLayout;

    private GroupMemberManagerAdapter adapter;

    /**
     * Next page to request, where 1 means a fresh search. searchKey resets it, and a successful
     * response with rows increments it, so the next load-more asks for the following page.
     */
    private int page = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ptmember_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        findViewById(R.id.searchLL).setBackground(BackgroundLibUtil.getF5f5f5(R.dimen.px40dp));

        // setSearchAdapter runs before setEditText so that adapter is already non-null when any
        // text listener fires and calls adapter.setData.
        setRefreshLayout();
        setSearchAdapter();
        setEditText();
    }

    private void setEditText() {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the search key, and any other editor action is left to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field empties the list and hides the clear icon without sending a
                // request. Any other change starts a new search from page 1, so every keystroke
                // sends a request.
                if (TextUtils.isEmpty(s) || s.length() == 0) {
                    adapter.setData(null);
                    searchDeleIv.setVisibility(View.GONE);
                } else {
                    searchDeleIv.setVisibility(View.VISIBLE);
                    searchKey();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setSearchAdapter() {
        adapter = new GroupMemberManagerAdapter(getActivity());
        adapter.setOnItemClickListener(new OnItemClickListener<GetMyClassUserModel>() {
            @Override
            public void onClick(int position, View v, GetMyClassUserModel model) {
                MemberHomepageActivity.newInstance(getActivity(), model.getId());
            }
        });
        listView.setAdapter(adapter);
    }

    private void setRefreshLayout() {
        // Pull-to-refresh is disabled, so only load-more at the bottom reaches getList and
        // onRefresh has nothing to do.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }
        });
    }

    public void searchKey() {
        // Resetting to 1 before the request makes this search start from the first page and not
        // continue the previous keyword's paging.
        this.page = 1;
        getList();
    }

    private void getList() {
        String key = editText.getText().toString();
        // The guard also covers a load-more gesture made after the field was cleared: the list is
        // emptied and no request is sent.
        if (TextUtils.isEmpty(key)) {
            adapter.setData(null);
            vSmartRefreshLayout.finishLoadMore(0, true, false);
            return;
        }
        // A first-page request clears any no-more-data flag left by an earlier search, so
        // load-more works again for the new keyword.
        if (this.page == 1) {
            vSmartRefreshLayout.setNoMoreData(false);
        }
        IdRequest idRequest = new IdRequest();
        idRequest.setTeacherId(SharedPreManager.getShared().getTeacherId());
        idRequest.setKeyword(key);
        // Ten rows are requested per page.
        idRequest.setRows(TypeKey.LIST_ROWS);
        idRequest.setPage(page);
        final int requestPage = page;
        new CoachScheduleController(204, idRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                // Ends the load-more immediately and marks it failed without setting no-more-data,
                // so the user can pull again to retry the same page.
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                // Only a failed first page clears the list, and rows already loaded for later
                // pages stay visible.
                if (page == 1) {
                    adapter.setData(null);
                }
                vStateLayout.updateStateForCount(adapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                if (requestPage != page || !key.equals(editText.getText().toString())) {
                    return;
                }
                GetMyClassUserRespon respon = new Gson().fromJson(response, GetMyClassUserRespon.class);
                // The data and its page number go to the adapter. For example, if page 1 returns
                // 10 rows, page becomes 2 and the next load-more asks for page 2. If page 2 then
                // returns no rows or null, no-more-data is set and page stays at 2.
                if (respon.isSuccess()) {
                    adapter.setData(respon.getData(), page);
                    if (respon.getData() == null || respon.getData().size() <= 0) {
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }
                } else {
                    // A server-side failure shows its message and also sets no-more-data, which
                    // blocks load-more until a new search resets the page to 1.
                    showToast(respon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(adapter.getCount());
            }
        });
    }

    /**
     * Setting empty text on the clear icon goes through onTextChanged's empty branch, which
     * empties the list and hides the icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchDeleIv:
                editText.setText("");
                break;
            case R.id.searchCancerTv:
                finish();
                break;
        }
    }
}
