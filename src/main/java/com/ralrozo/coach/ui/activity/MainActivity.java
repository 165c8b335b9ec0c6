/*
 * Hosts the signed-in main screen, with four bottom tabs whose fragments are created on first use
 * and switched by hiding all and showing one. onCreate builds the views, asks for missing runtime
 * permissions, picks the first tab from the Intent extra, restarts LocationServer, schedules IM
 * login one second later, and checks for a newer app version. IM login and signature fetching call
 * each other through the "userid" and "userSig" preference keys, so a failed login clears the
 * signature and fetches a new one before retrying. The unread watcher drives the message dot and
 * launcher badge, and Back needs two presses within two seconds to close every activity.
 */
package com.ralrozo.coach.ui.activity;

import android.Manifest;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.controller.AppController;
import com.ralrozo.coach.controller.ImController;
import com.ralrozo.coach.event.EAliPush;
import com.ralrozo.coach.interfaces.StringCallBack;
import com.ralrozo.coach.manager.ImSdkManager;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequest;
import com.ralrozo.coach.respon.ChechVersionRespon;
import com.ralrozo.coach.respon.GetUsersigV1Respon;
import com.ralrozo.coach.server.LocationServer;
import com.ralrozo.coach.ui.fragment.HomeFragment;
import com.ralrozo.coach.ui.fragment.MeFragment;
import com.ralrozo.coach.ui.fragment.MessageFragment;
import com.ralrozo.coach.ui.fragment.WorkspaceFragment;
import com.ralrozo.coach.utils.BadgeUtil;
import com.ralrozo.coach.utils.ChangeIpUtils;
import com.ralrozo.coach.utils.ExampleUtil;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.utils.LogUtil;
import com.ralrozo.slibrary.utils.SToast;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.FileUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements ConversationManagerKit.MessageUnreadWatcher {
    /**
     * Key for the intent type set by newInstance; also reused as the argument key given to the
     * message fragment.
     */
    private static final String EXTRA_INTENT = "extra_intent";
    /**
     * Intent type that makes selectTab open a non-default tab.
     */
    public static final String INTENT_TYPE_NOTICE = "intent_type_notice";
    private static final int REQ_PERMISSION_CODE = 0x100;

    private TextView homeTv;
    private ImageView homeIv;
    private TextView textView1;
    private ImageView imageView1;
    private TextView textView2;
    private ImageView imageView2;
    private TextView meTv;
    private ImageView meIv;
    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    /**
     * Holds the tab 1 fragment, a WorkspaceFragment.
     */
    private WorkspaceFragment trendsFragment;
    /**
     * Holds the tab 2 fragment, a MessageFragment; it is the only fragment that can receive the
     * intent type as an argument.
     */
    private MessageFragment queryScheduleFragment;
    private MeFragment meFragment;
    /**
     * Unread dot on the message tab, toggled by updateUnread.
     */
    private TextView tv_msg_total_unread;

    /**
     * Starts this screen with an intent type; INTENT_TYPE_NOTICE changes the starting tab, any
     * other value opens tab 0.
     */
    public static void newInstance(Context context, String intentType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_INTENT, intentType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initView must run before selectTab because setTabSelection writes to the tab views, and
        // fragmentManager must be set before selectTab, which begins a transaction on it.
        initView();
        register();
        checkPermission();
        fragmentManager = getFragmentManager();
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("tab0");
        trendsFragment = (WorkspaceFragment) fragmentManager.findFragmentByTag("tab1");
        queryScheduleFragment = (MessageFragment) fragmentManager.findFragmentByTag("tab2");
        meFragment = (MeFragment) fragmentManager.findFragmentByTag("tab3");
        selectTab();
        setupService();
        if (TypeKey.IS_HAS_IM) {
            // Posted to the main handler, so IM login runs on the main thread one second after
            // onCreate.
            SDHandlerManager.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    initTimLogin();
                }
            }, 1000);
        }
        chechVersion();
    }

    private void setupService() {
        // Stopping first means a LocationServer left running from earlier is restarted rather than
        // reused; exceptions from either call are caught here.
        stopService();
        try {
            Intent locationIntent = new Intent(this, LocationServer.class);
            startService(locationIntent);
        } catch (Exception e) {

        }
    }

    private void stopService() {
        try {
            Intent locationIntent = new Intent(this, LocationServer.class);
            stopService(locationIntent);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with setupService so the location service stops when this screen is destroyed.
        stopService();
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
    }

    private void selectTab() {
        Intent intent = getIntent();
        String intentTypeS = intent.getStringExtra(EXTRA_INTENT);
        // A notice intent opens tab 2 (messages) with the type passed along; any other or missing
        // extra opens tab 0.
        if (INTENT_TYPE_NOTICE.equals(intentTypeS)) {
            setTabSelection(2, intentTypeS);
        } else {
            setTabSelection(0);
        }
    }

    private void chechVersion() {

        IdRequest identifyRequest = new IdRequest();
        // Request type 83 carries the stored user id, the platform, the current app version and a
        // fixed version type.
        identifyRequest.setUserId(SharedPreManager.getShared().getStringShared("userid", ""));
        identifyRequest.setType("android");
        identifyRequest.setVersion(ExampleUtil.appVersion());
        identifyRequest.setVersionType("3");
        new AppController(83, identifyRequest, new StringCallBack() {

            @Override
            public void myError(Call call, Exception e, int id) {
                LogUtil.e(e.toString());
            }

            @Override
            public void onResponse_(String response, int id) {
                // code stays empty if the reply is not JSON, so only an explicit code "1" leads to
                // parsing the full response.
                String code = "";
                try {
                    JSONObject object = new JSONObject(response);
                    code = object.optString("code");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if ("1".equalsIgnoreCase(code)) {
                    ChechVersionRespon chechVersionRespon = new Gson().fromJson(response, ChechVersionRespon.class);
                    // Both the object and its data are checked before the URL, remarks and compel
                    // flag are handed to ExampleUtil.downLoadNewVersion_.
                    if (chechVersionRespon != null && chechVersionRespon.getData() != null) {
                        ExampleUtil.downLoadNewVersion_(chechVersionRespon.getData().getUrl(), chechVersionRespon.getData().getRemarks(),
                                chechVersionRespon.getData().getCompel());
                    }
                }
            }
        });

    }

    /**
     * 请求所需权限。
     *
     * @return true已经拥有权限，false还没有有权限且已经发起请求
     */
    private boolean checkPermission() {
        // Runtime permissions exist only from API 23; on older versions the method returns true
        // without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects only the permissions not yet granted, so one dialog asks for all the
            // missing ones together.
            List<String> applyList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                applyList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (applyList.size() != 0) {
                // toArray allocates a larger array when the list holds more than one name, so
                // every collected permission is requested, tagged with REQ_PERMISSION_CODE.
                ActivityCompat.requestPermissions(this, applyList.toArray(new String[1]), REQ_PERMISSION_CODE);
                return false;
            }
        }
        return true;
    }


    private void initTimLogin() {
        // Both values come from preferences written at login: with both present it logs in to IM,
        // with an id but no signature it fetches one, and with no id it does nothing.
        String identifier = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        String userSig = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userSig", "");
        if (!TextUtils.isEmpty(identifier) && !TextUtils.isEmpty(userSig)) {
            ImSdkManager.getInstance().login(identifier, userSig, new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    Log.e("imlogin Success", "Success");
                    ConversationManagerKit.getInstance().loadConversation(null);//刷新聊天列表未读数
                    ImSdkManager.getInstance().initImAfterLoginForThirdPush();//im的第三方推送
                }

                @Override
                public void onError(String module, final int errCode, final String errMsg) {
                    Log.e("imlogin fail", errMsg);
                    SharedPreManager.getShared().setStrShared("userSig", "");//如果登录失败，清除userSig后重新获取
                    // Trace of a failure: login fails, userSig is cleared, this call finds an id
                    // without a signature and runs getUserSig, whose new signature triggers
                    // initTimLogin and a fresh login.
                    initTimLogin();
                }
            });
        }
        // Uses the userSig read at entry, so a call that started a login never also fetches a
        // signature; the login callback arrives later and re-enters this method.
        if (!TextUtils.isEmpty(identifier) && TextUtils.isEmpty(userSig)) {
            getUserSig();//重新请求userSig
        }

    }

    private void getUserSig() {
        // Reads the id through getUserId, while initTimLogin reads the "userid" key directly.
        String userid = SharedPreManager.getShared().getUserId();
        if (!TextUtils.isEmpty(userid)) {
            IdRequest idRequest = new IdRequest();
            idRequest.setUserId(userid);
            idRequest.setToken(TypeKey.getInstance().getToken());
            // Type 1201 with user id and token; a successful reply stores the signature, and only
            // a non-empty one triggers initTimLogin again, so an empty signature ends the retry
            // cycle.
            ImController getUserSigV1Controller = new ImController(1201, idRequest, new StringCallBack() {
                @Override
                public void onResponse_(String response, int id) {
                    GetUsersigV1Respon getUsersigV1Respon = new Gson().fromJson(response, GetUsersigV1Respon.class);
                    if (getUsersigV1Respon.isSuccess()) {
                        SharedPreManager.getShared().setStrShared("userSig", getUsersigV1Respon.getData().getUsersig());
                        if (!TextUtils.isEmpty(getUsersigV1Respon.getData().getUsersig())) {
                            initTimLogin();
                        }
                    }


                }

                @Override
                public void myError(Call call, Exception e, int id) {

                }
            });
        }
    }


    private void logout() {
        // Calls MyApplication.logout, opens SplashActivity, then finishes this screen so Back does
        // not return to it.
        MyApplication.logout();
        goIntent(SplashActivity.class);
        finish();
    }

    private void register() {

    }

    private void initView() {
        homeTv = (TextView) findViewById(R.id.textView0);
        homeIv = (ImageView) findViewById(R.id.imageView0);
        textView1 = (TextView) findViewById(R.id.textView1);
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        textView2 = (TextView) findViewById(R.id.textView2);
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        meTv = (TextView) findViewById(R.id.textView3);
        meIv = (ImageView) findViewById(R.id.imageView3);
        tv_msg_total_unread = (TextView) findViewById(R.id.tv_msg_total_unread);
        // Registers this activity so ConversationManagerKit reports unread totals to updateUnread.
        ConversationManagerKit.getInstance().addUnreadWatcher(this);
        FileUtil.initPath();
    }


    public void onViewClicked(View view) {
        // Maps the four bottom-bar layouts to tab indexes 0 to 3; other ids are ignored.
        switch (view.getId()) {
            case R.id.linearLayout0:
                setTabSelection(0);
                break;
            case R.id.linearLayout1:
                setTabSelection(1);
                break;
            case R.id.linearLayout2:
                setTabSelection(2);
                break;
            case R.id.linearLayout3:
                setTabSelection(3);
                break;
        }
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示主页，1表示工作台，2表示消息，3表示我的。
     */
    public void setTabSelection(int index) {
        // An empty type means no argument reaches the message fragment.
        setTabSelection(index, "");
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示主页，1表示工作台，2表示消息，3表示我的。
     */
    public void setTabSelection(int index, String intentType) {
        // 每次选中之前先清除掉上次的选中状态
        clearSelection();
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragments(transaction);
        // Each case highlights its tab and either adds the fragment on first use or shows the kept
        // instance, so a fragment keeps its state across switches; an index outside 0 to 3 leaves
        // every tab cleared and every fragment hidden.
        switch (index) {
            case 0:
                homeTv.setTextColor(getResources().getColor(R.color.black_half));
                homeIv.setImageResource(R.mipmap.icon_main_on);
                if (homeFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.content, homeFragment, "tab0");
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                textView1.setTextColor(getResources().getColor(R.color.black_half));
                imageView1.setImageResource(R.mipmap.icon_work);
                if (trendsFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    trendsFragment = new WorkspaceFragment();
                    transaction.add(R.id.content, trendsFragment, "tab1");
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(trendsFragment);
                }
                break;
            case 2:
                textView2.setTextColor(getResources().getColor(R.color.black_half));
                imageView2.setImageResource(R.mipmap.icon_message_on);
                if (queryScheduleFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    queryScheduleFragment = new MessageFragment();
                    transaction.add(R.id.content, queryScheduleFragment, "tab2");
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(queryScheduleFragment);
                }
                // Only the message tab receives the type, stored in its arguments under
                // EXTRA_INTENT.
                if (INTENT_TYPE_NOTICE.equals(intentType)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(EXTRA_INTENT, intentType);
                    queryScheduleFragment.setArguments(bundle);
                }
                break;
            case 3:
                meTv.setTextColor(getResources().getColor(R.color.black_half));
                meIv.setImageResource(R.mipmap.icon_me_on);
                if (meFragment == null) {
                    // 如果fragment为空，则创建一个并添加到界面上
                    meFragment = new MeFragment();
                    transaction.add(R.id.content, meFragment, "tab3");
                } else {
                    // 如果fragment不为空，则直接显示出来
                    transaction.show(meFragment);
                }
                break;
            default:
                break;
        }
        // commitAllowingStateLoss lets a switch go through after the activity state is saved
        // instead of throwing, at the cost that such a switch may be lost if the activity is
        // recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Null checks skip tabs never opened, whose fragment does not exist yet.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (trendsFragment != null) {
            transaction.hide(trendsFragment);
        }
        if (queryScheduleFragment != null) {
            transaction.hide(queryScheduleFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelection() {
        // Resets all four tabs to their off color and icon; setTabSelection then turns on just the
        // chosen one.
        homeTv.setTextColor(getResources().getColor(R.color.black_micro));
        textView1.setTextColor(getResources().getColor(R.color.black_micro));
        textView2.setTextColor(getResources().getColor(R.color.black_micro));
        meTv.setTextColor(getResources().getColor(R.color.black_micro));
        homeIv.setImageResource(R.mipmap.icon_main_off);
        imageView1.setImageResource(R.mipmap.icon_work_off);
        imageView2.setImageResource(R.mipmap.icon_message_off);
        meIv.setImageResource(R.mipmap.icon_me_off);
    }

    @Subscribe
    public void onEvent(EAliPush event) {//推送信息获取
        // Only logs the push title and summary.
        LogUtil.e("luod:" + event.getTitle() + "__" + event.getSummary());

    }

    @Override
    public void onBackPressed() {
        // Back never closes this screen directly; it goes through the double-press check in
        // exitApp.
        exitApp();
    }

    private long mExitTime = 0;

    public void exitApp() {
        // Example: a press at 10,000 ms, more than 2,000 ms after the last, shows the toast; a
        // press at 11,500 ms is 1,500 ms later and closes all activities, while one at 12,500 ms
        // would show the toast again.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            SToast.show("再按一次退出!");
        } else {
            //关闭所有的activity返回桌面
            SActivityManager.getInstance().finishAllActivity();
        }
        // Updated on every press, so the two-second window is measured from the latest press, not
        // the first.
        mExitTime = System.currentTimeMillis();
    }

    @Override
    public void updateUnread(int count) {
        // A count of zero or less hides the dot; the same count goes to the launcher badge.
        if (count > 0) {
            tv_msg_total_unread.setVisibility(View.VISIBLE);
        } else {
            tv_msg_total_unread.setVisibility(View.GONE);
        }
        BadgeUtil.setBadgeCount(getActivity(), count, R.mipmap.myapp);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is passed to ChangeIpUtils first; the default handling still runs and decides
        // the return value.
        ChangeIpUtils.onKeyDown(keyCode, event, getActivity());
        return super.onKeyDown(keyCode, event);
    }
}
