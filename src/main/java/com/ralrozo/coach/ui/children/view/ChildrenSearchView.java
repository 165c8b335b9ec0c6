/*
 * Looks up children by an 11-character mobile number typed into a search box. The keyboard's
 * search action checks the length, hides the keyboard and sends the request. A successful reply
 * shows a tip with the number, fills the list and updates the state layout. Cancel hides the
 * keyboard and calls the host's cancel listener 100 ms later. An EHeadPicMessage event repeats the
 * lookup with the box's current text.
 */
package com.ralrozo.coach.ui.children.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.ChildrenController;
import com.ralrozo.coach.event.EHeadPicMessage;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.GetChildListRespon;
import com.ralrozo.coach.ui.adapter.ChildrenAdapter;
import com.ralrozo.coach.utils.BackgroundLibUtil;
import com.ralrozo.coach.utils.SoftKeyBoardUtil;
import com.ralrozo.coach.weight.SRecyclerView;
import com.ralrozo.coach.weight.statelayout.StateLayout;
import com.ralrozo.coach.weightapp.BaseAppView;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;

public class ChildrenSearchView extends BaseAppView {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_content)
    SRecyclerView rvContent;
    @BindView(R.id.v_state_layout)
    StateLayout vStateLayout;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private ChildrenAdapter adapter;
    /**
     * Set by the host; when it is null, cancel does nothing at all, not even hiding the keyboard.
     */
    private OnCancelLisener onCancelLisener;

    public ChildrenSearchView(Context context) {
        super(context);
        init();
    }

    public ChildrenSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setContentView(R.layout.view_children_search);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        etSearch.setBackground(BackgroundLibUtil.getF2F2F2(R.dimen.px8dp));
        tvCancel.setOnClickListener(this);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the length is checked, and any characters count. For example, 10 digits
                    // get the toast and no request, while 11 digits send one.
                    if (etSearch.getText().toString().length() == 11) {
                        hideSoftKeyBoard();
                        getChildList();
                    } else {
                        SToast.show(getActivity().getString(R.string.please_input_the_complete_mobile_number));
                    }
                    // Both branches return false, so the editor action is reported as not
                    // consumed.
                    return false;
                }
                return false;
            }
        });
        setAdapter();
    }

    private void getChildList() {
        IdRequest request = new IdRequest();
        // The request carries only the mobile number.
        request.setMobile(etSearch.getText().toString());
        new ChildrenController(1806, request, new StringCallBack(getActivity()) {
            @Override
            public void onResponse_(String result, int id) {
                GetChildListRespon respon = new Gson().fromJson(result, GetChildListRespon.class);
                if (respon.isSuccess()) {
                    tvTip.setVisibility(VISIBLE);
                    // The tip reads the box at reply time, so text edited while the request runs
                    // shows up in the tip.
                    tvTip.setText(String.format(MyApplication.getInstance().getString(R.string.children_search_tip),etSearch.getText().toString()));
                    adapter.setData(respon.getData());
                    // The empty view shows when the returned list size is 0.
                    vStateLayout.updateStateForCount(respon.getData().size());
                } else {
                    SToast.show(respon.getMsg());
                }
            }

            @Override
            public void myError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Repeats the lookup so the list reflects the update; the request uses the box's current text
     * as it stands.
     */
    @Subscribe
    public void onEvent(EHeadPicMessage eHeadPicMessage) {
        getChildList();
    }

    private void setAdapter() {
        adapter = new ChildrenAdapter(getActivity());
        rvContent.setAdapter(adapter);
        rvContent.addLinearSpacingItemDecoration(getResources().getDimensionPixelOffset(R.dimen.px30dp), getResources().getDimensionPixelOffset(R.dimen.px30dp));
    }

    @Override
    public void onClick(final View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (onCancelLisener != null) {
                    hideSoftKeyBoard();
                    // hideSoftKeyBoard is called first, then the listener runs on the main handler
                    // 100 ms later. v is final so the Runnable can pass it on.
                    SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            onCancelLisener.onClick(v);
                        }
                    }, 100);
                }
                break;
        }
    }

    /**
     * Public so the host can focus the box and open the keyboard, for example when it shows this
     * view.
     */
    public void showSoftKeyBoard() {
        SoftKeyBoardUtil.showInputMethod(etSearch);
    }

    public void hideSoftKeyBoard() {
        SoftKeyBoardUtil.hideInputMethod(etSearch);
    }

    public void setOnCancelLisener(OnCancelLisener onCancelLisener) {
        this.onCancelLisener = onCancelLisener;
    }

    public interface OnCancelLisener {
        void onClick(View v);
    }
}
