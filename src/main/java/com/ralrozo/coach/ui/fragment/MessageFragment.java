/*
 * Hosts two child pages, notices and member conversations, in one container and switches between
 * them with a two-tab row. Child fragments are first looked up by tag, so any the fragment manager
 * already holds are reused; otherwise each is created when its tab is first selected. Every switch
 * hides both existing children and shows the chosen one in a single transaction. Both tab labels
 * and underlines are reset, then the selected tab is restyled.
 */
package com.ralrozo.coach.ui.fragment;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralrozo.coach.R;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.ui.message.NoticeAllFragment;
import com.ralrozo.coach.ui.tim.conversation.ConversationFragment;
import com.ralrozo.coach.utils.StatusBarUtil;

public class MessageFragment extends BaseFragment{
    /**
     * Argument key that selectTab compares against "intent_type_notice".
     */
    public static final String EXTRA_INTENT="extra_intent";
    private View view;
    @BindView(R.id.v_statusbar)
    View vStatusbar;
    @BindView(R.id.ll_member_message)
    LinearLayout llMemberMessage;
    @BindView(R.id.ll_notice)
    LinearLayout llNotice;
    @BindView(R.id.v_line_member_message)
    View vLineMemberMessage;
    @BindView(R.id.v_line_notice)
    View vLineNotice;
    @BindView(R.id.tv_member_message)
    TextView tvMemberMessage;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    Unbinder unbinder;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    // fragment
    private ConversationFragment conversationFragment;
    private NoticeAllFragment noticeFragment;
    /**
     * Set in register from getFragmentManager(), the manager this fragment is itself attached to,
     * and used for every tab transaction.
     */
    private FragmentManager fragmentManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.fragment_message,container,false);
        unbinder=ButterKnife.bind(this,view);
        initView();
        initData();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initData() {
    }

    /**
     * 初始化控件
     */
    private void initView() {
        setStatusBar();
        llMemberMessage.setOnClickListener(this);
        llNotice.setOnClickListener(this);
        register();
    }

    private void register(){
        fragmentManager = getFragmentManager();
        // Looking up by tag first lets fragments the manager already holds be reused instead of
        // adding a second copy under the same tag.
        noticeFragment = (NoticeAllFragment) fragmentManager.findFragmentByTag("notice");
        conversationFragment = (ConversationFragment) fragmentManager.findFragmentByTag("conversation");
        selectTab();

    }

    private void selectTab(){
        // Both branches select index 0, so the notice tab opens first whatever argument is passed.
        if (getArguments() != null && "intent_type_notice".equals(getArguments().getString(EXTRA_INTENT))){
            setTabSelection(0);
        }else{
            setTabSelection(0);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.ll_member_message:
                // Index 1 is member messages and index 0 is notices, matching the cases in
                // setTabSelection.
                setTabSelection(1);
                break;
            case R.id.ll_notice:
                setTabSelection(0);
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     * @param index
      */
    public void setTabSelection(int index) {
        //重置按钮
        clearSelection();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding every existing child first leaves exactly one visible after the commit. An index
        // other than 0 or 1 leaves both hidden and no tab highlighted.
        hideFragments(transaction);
        switch (index) {
            case 0://通知
                selectedTab(tvNotice, vLineNotice);
                if (noticeFragment == null) {
                    noticeFragment = new NoticeAllFragment();
                    // The tag must match the one register looks up, or a later lookup would miss
                    // this fragment.
                    transaction.add(R.id.fl_content, noticeFragment, "notice");
                }

                transaction.show(noticeFragment);
                break;
            case 1://会员消息
                selectedTab(tvMemberMessage, vLineMemberMessage);
                if (conversationFragment == null) {
                    conversationFragment = new ConversationFragment();
                    transaction.add(R.id.fl_content, conversationFragment, "conversation");
                }

                transaction.show(conversationFragment);
                break;
        }

        // commitAllowingStateLoss lets the switch run even after the host has saved its state,
        // accepting that the change can be lost if that state is restored.
        transaction.commitAllowingStateLoss();

    }

    /**
     * Returns both tabs to normal weight and colour, with both underlines invisible so they still
     * keep their layout space.
     */
    private void clearSelection() {
        tvMemberMessage.setTextColor(ContextCompat.getColor(getActivity(),R.color.black_micro));
        tvNotice.setTextColor(ContextCompat.getColor(getActivity(),R.color.black_micro));
        tvMemberMessage.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        tvNotice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        vLineMemberMessage.setVisibility(View.INVISIBLE);
        vLineNotice.setVisibility(View.INVISIBLE);
    }

    private void selectedTab(TextView textView,View view){
        textView.setTextColor(ContextCompat.getColor(getActivity(),R.color.black_micro_33));
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//字体加粗
        // The underline passed in is the one belonging to the selected tab.
        view.setVisibility(View.VISIBLE);
    }

    private void hideFragments(FragmentTransaction ft){
        // 将所有的Fragment都置为隐藏状态，对用于对Fragment执行操作的事务
        if (conversationFragment!=null){
            ft.hide(conversationFragment);
        }
        if (noticeFragment!=null){
            ft.hide(noticeFragment);
        }
    }

    /**
     * 设置状态栏
     */
    private void setStatusBar(){
        statusbar();
        vStatusbar.setBackgroundColor(getResources().getColor(R.color.black_micro_cc));
    }

    private void statusbar() {
        // On KitKat and later, the placeholder's height is set to the system status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            vStatusbar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarUtil.getStatusBarHight(MyApplication.getInstance().getContext())));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; calling unbind a second time would throw.
        unbinder.unbind();
    }
}
