/*
 * Member search screen whose result list grows page by page through load-more; pull-to-refresh is
 * off. Typing text or pressing the keyboard's search action calls searchKey, which resets page to
 * 1 and runs getList. getList reads the current keyword and sends it with the user id, a page size
 * of 10 and the page number. Its callback passes each page to the adapter, advances page on
 * non-empty results and updates the load-more and state layouts. Tapping a result opens that
 * member's homepage by id.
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
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.CoachScheduleController;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetPerUserInfoListModel;
import com.ralrozo.coach.respon.GetPerUserInfoListRespon;
import com.ralrozo.coach.ui.adapter.PtMemberManagerAdapter;
import com.ralrozo.coach.ui.membermain.MemberHomepageActivity;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.weight.SSmartRefreshLayout;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.slibrary.adapter.callback.OnItemClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.Call;

/**
 * 搜索页面
 *
 */
public class PtMemberSearchActivity extends BaseBarActivity {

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

    private PtMemberManagerAdapter searchAdapter;
    /**
     * Sent in the request and given to the adapter with each result. searchKey resets it to 1, and
     * each non-empty successful response moves it up by one.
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
        setRefreshLayout();
        setSearchAdapter();
        // Runs after setSearchAdapter because the text listeners use searchAdapter.
        setEditText();
    }

    private void setEditText() {

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning true consumes it,
                // and other actions fall through.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchKey();
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clearing the field empties the list and hides the clear icon without sending a
                // request.
                if (TextUtils.isEmpty(charSequence) || charSequence.length() == 0) {
                    searchAdapter.setData(null);
                    searchDeleIv.setVisibility(View.GONE);
                } else {
                    searchDeleIv.setVisibility(View.VISIBLE);
                    // Every non-empty edit starts a fresh search from page 1.
                    searchKey();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void setSearchAdapter() {
        searchAdapter = new PtMemberManagerAdapter(getActivity());
        searchAdapter.setOnItemClickListener(new OnItemClickListener<GetPerUserInfoListModel>() {
            @Override
            public void onClick(int i, View view, GetPerUserInfoListModel getPerUserInfoListModel) {
                // Opens the member's homepage with the id of the tapped row.
                MemberHomepageActivity.newInstance(getActivity(), getPerUserInfoListModel.getId());
            }
        });
        listView.setAdapter(searchAdapter);
    }

    private void setRefreshLayout() {
        // Only load-more is active; onRefresh is left empty because pull-to-refresh is disabled.
        vSmartRefreshLayout.setEnableRefresh(false);
        vSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Fetches the next page using the page value left by the last successful response.
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    public void searchKey() {
        page = 1;
        getList();
    }
    private void getList() {
        // The keyword is read at request time, so load-more uses whatever text is in the field
        // now.
        String keyWord = editText.getText().toString();

        // An empty keyword clears the list and sends nothing.
        if (TextUtils.isEmpty(keyWord)) {
            searchAdapter.setData(null);
            vSmartRefreshLayout.finishLoadMore(0, true, false);
            return;
        }

        String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");

        IdRequest IdRequest = new IdRequest();
        IdRequest.setUserId(userId);
        IdRequest.setKeyword(keyWord);
        // Ten rows per page, so page 2 asks for the second batch of ten.
        IdRequest.setRows(TypeKey.LIST_ROWS);
        IdRequest.setPage(page);
        // A new search clears the no-more-data flag so load-more works again after an earlier
        // search reached its end.
        if (page == 1){
            vSmartRefreshLayout.setNoMoreData(false);
        }
        final int requestPage = page;

        new CoachScheduleController(202, IdRequest, new StringCallBack() {
            @Override
            public void myError(Call call, Exception e, int id) {
                vSmartRefreshLayout.finishRefresh();
                // A network error marks load-more failed without marking no more data, so the user
                // can pull up to retry. On page 1 the stale results are also cleared.
                vSmartRefreshLayout.finishLoadMore(0, false, false);
                if (page == 1){
                    searchAdapter.setData(null);
                }
                vStateLayout.updateStateForCount(searchAdapter.getCount());
            }

            @Override
            public void onResponse_(String response, int id) {
                // A reply for an older keyword or page is outdated and is dropped.
                if (requestPage != page || !keyWord.equals(editText.getText().toString())) {
                    return;
                }
                GetPerUserInfoListRespon getStoreRespon = new Gson().fromJson(response, GetPerUserInfoListRespon.class);
                if (getStoreRespon.isSuccess()) {
                    searchAdapter.setData(getStoreRespon.getData(), page);
                    // An empty or null page marks no more data and leaves page where it is.
                    if(getStoreRespon.getData()==null || getStoreRespon.getData().size()<=0){
                        vSmartRefreshLayout.finishLoadMore(0, true, true);
                    }else{
                        // For example, after a first page of ten rows page becomes 2 for the next
                        // load-more.
                        page++;
                        vSmartRefreshLayout.finishLoadMore(0, true, false);
                    }
                } else {
                    // A server-side failure shows its message and stops further load-more.
                    showToast(getStoreRespon.getMsg());
                    vSmartRefreshLayout.finishLoadMore(0, false, true);
                }
                vSmartRefreshLayout.finishRefresh();
                vStateLayout.updateStateForCount(searchAdapter.getCount());
            }
        });
    }


    /**
     * Cancel closes the screen. The clear icon empties the field, and the text watcher then clears
     * the list and hides the icon.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchCancerTv:
                finish();
                break;
            case R.id.searchDeleIv:
                editText.setText("");
                break;
        }
    }


}
