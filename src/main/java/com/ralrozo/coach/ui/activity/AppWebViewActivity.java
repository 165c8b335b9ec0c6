/*
 * Hosts a web page in an SWebView and bridges it to the app. Bundle extras set the start URL, the
 * title bar style and extra request headers, and loadUrl sends each request with user id and token
 * headers taken from SharedPreManager and TypeKey. The title-bar back icon and the system back key
 * follow the same rule: close the screen when the page is still under the start URL's pre-fragment
 * part or next to the local network-error page, otherwise step back in history. A picture picked
 * with request code 188 is uploaded through PictureUpload, and onUploadComplete hands the
 * resulting URLs to the page's appChoicePic function.
 */
package com.ralrozo.coach.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrozo.coach.R;
import com.ralrozo.coach.TypeKey;
import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.interfaces.UploadListener;
import com.ralrozo.coach.jsinterfaces.AppJsInterface;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.coach.request.IdRequestJs;
import com.ralrozo.coach.respon.AdditionalHttpHeaderModel;
import com.ralrozo.coach.ui.dialog.CustomWaitDialog;
import com.ralrozo.coach.utils.PictureUpload;
import com.ralrozo.slibrary.event.ERefreshReload;
import com.ralrozo.slibrary.manager.SDHandlerManager;
import com.ralrozo.slibrary.utils.SToast;
import com.ralrozo.slibrary.view.webview.SWebView;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 从h5 传递数据  APP
 */
public class AppWebViewActivity extends BaseTitleActivity implements UploadListener {

    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    @BindView(R.id.webview)
    public SWebView webview;
    /**
     * Looked up by id in initProgressBar instead of bound by annotation; it must be set before the
     * WebChromeClient reports progress.
     */
    private ProgressBar mProgressBar;

    private String url;
    /**
     * Read from the lefthind extra; when true, initTitle removes the base title bar.
     */
    private boolean leftHind;
    private String title;
    private boolean isTitleTransparent;// 是否透明标题
    private boolean isHideBack;// 是否隐藏返回按钮

    private CustomWaitDialog progressDialog;
    /**
     * Extra request headers from the bundle; null when that extra is absent, which loadUrl allows
     * for.
     */
    private List<AdditionalHttpHeaderModel> additionalHttpHeaders;

    /**
     * Copies the bundle's extras onto the intent; with a null bundle the screen starts with
     * defaults, including an empty URL, so nothing loads.
     */
    public static void newInstance(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AppWebViewActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_webview);
        ButterKnife.bind(this);
        // Order matters: the extras must be read before the title and web view use them, and the
        // progress bar must be found before initWebview starts a load that fires progress
        // callbacks.
        getIntentData();
        initTitle();
        initProgressBar();
        initWebview();
    }

    private void getIntentData() {
        additionalHttpHeaders = new ArrayList<>();
        if (null != getIntent()) {
            Bundle extras = getIntent().getExtras();
            if (null != extras) {
                leftHind = extras.getBoolean("lefthind", false);
                title = extras.getString("title", "");
                url = extras.getString("url", "");
                isTitleTransparent = extras.getBoolean("isTitleTransparent", false);
                isHideBack = extras.getBoolean("isHideBack", false);
                additionalHttpHeaders = new ArrayList<>();
                // getSerializable returns null when the key is missing, replacing the empty list
                // made above; the unchecked cast expects the caller to have stored a List of
                // AdditionalHttpHeaderModel.
                additionalHttpHeaders = (List<AdditionalHttpHeaderModel>) extras.getSerializable("additionalHttpHeaders");
            }
        }
    }

    private void initTitle() {
        getTitleView().setTitleText(title);
        getTitleView().getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String currentUrl = webview.getUrl();
                // Example: with a start url of page.html#/home and a current url of
                // page.html#/detail, both share page.html before the #, so back closes the screen
                // instead of walking fragment history. Requiring indexOf to be greater than 0
                // skips URLs with no # or with # at the very start.
                if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(url) && currentUrl.indexOf("#") > 0 && url.startsWith(currentUrl.substring(0, currentUrl.indexOf("#")))) {
                    getActivity().finish();
                    return;
                }
                if (isNoWetworkUrl(currentUrl)) {
                    getActivity().finish();
                    return;
                }
                // Closing when the previous history entry is the error page keeps back from
                // returning the user to it.
                if (isNoWetworkUrlForBackUrl()) {
                    getActivity().finish();
                    return;
                }

                if (webview.canGoBack()) {
                    webview.goBack();
                } else {
                    finish();
                }
            }
        });
        if (isTitleTransparent) { // 是否透明标题
            removeBaseTitle();
            getTitleView().setBackgroundColor(getResources().getColor(R.color.transparent));
            getTitleView().getRightTextView().setTextColor(getResources().getColor(R.color.white));
            getTitleView().setTitleText("");
            if (isHideBack) { // 隐藏返回按钮
                hideBackBtn();
            }
            // fl_content receives the title view after the base title is removed, so the
            // transparent bar sits over the web content.
            fl_content.addView(getTitleView());
        }
        if (leftHind) {  // 是否隐藏标题
            removeBaseTitle();
        }
    }

    private void initProgressBar() {
        mProgressBar = (ProgressBar) findViewById(R.id.webViewPBar);
    }

    @SuppressLint("JavascriptInterface")
    private void initWebview() {
        // Subclassed inline so the page can hide the back icon. JavaScript interface methods run
        // off the UI thread, so the view change is posted to the main handler.
        AppJsInterface aji = new AppJsInterface(getActivity()) {
            @JavascriptInterface
            @Override
            public void hiddenBackBtn() {
                SDHandlerManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        hideBackBtn();
                    }
                });
            }
        };
        aji.setWebview(webview);
        webview.addJavascriptInterface(aji, aji.getName());
        webview.setWebChromeClient(new WebChromeClient());
        // An empty url, the default when no extra is given, leaves the web view blank.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    private void hideBackBtn() {
        getTitleView().getLeftImageView().setVisibility(View.GONE);
    }

    protected void loadUrl(String url) {
        // History and cache are cleared before every load, including the reloads triggered by
        // ERefreshReload.
        webview.clearHistory();
        webview.clearCache(true);
        Map<String, String> map = new HashMap<>();
        map.put("appVersion", "1.3.0"); // app 版本号
        map.put("version", "1");
        // The user id defaults to an empty string here but to "0" in onActivityResult.
        map.put("userId", SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", ""));// 用户id
        map.put("coachUserId", SharedPreManager.getShared().getUserId());// 教练userId
        map.put("teacherId", SharedPreManager.getShared().getTeacherId());// 教练 teacherId
        map.put("token", TypeKey.getInstance().getToken());// token
        map.put("systemUserId", SharedPreManager.getShared().getSysUserId());// systemUserId
        // These are added after the built-in headers, so an extra header with the same key
        // replaces the built-in value in the map.
        if (additionalHttpHeaders != null) {
            for (int i = 0; i < additionalHttpHeaders.size(); i++) {
                map.put(additionalHttpHeaders.get(i).getKey(), additionalHttpHeaders.get(i).getValue());
            }
        }
        webview.loadUrl(url, map);
    }

    /**
     * Reloads the start URL, not the current page, on the main thread whenever an ERefreshReload
     * event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ERefreshReload reload) {
        loadUrl(url);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 and reappears on the next lower value, so each new load shows
            // it again.
            if (newProgress == 100) {
                mProgressBar.setVisibility(View.GONE);
            } else {
                if (mProgressBar.getVisibility() == View.GONE)
                    mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same closing rules as the title-bar back icon in initTitle, but falls back
        // to super instead of calling finish directly.
        String currentUrl = webview.getUrl();
        if (!TextUtils.isEmpty(currentUrl) && !TextUtils.isEmpty(url) && currentUrl.indexOf("#") > 0 && url.startsWith(currentUrl.substring(0, currentUrl.indexOf("#")))) {
            getActivity().finish();
            return;
        }
        if (isNoWetworkUrl(currentUrl)) {
            getActivity().finish();
            return;
        }
        if (isNoWetworkUrlForBackUrl()) {
            getActivity().finish();
            return;
        }
        if (webview.canGoBack()) {
            webview.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private boolean isNoWetworkUrlForBackUrl() {
        // Inspects the entry one step before the current index, which is where goBack would lead.
        WebBackForwardList mWebBackForwardList = webview.copyBackForwardList();
        if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
            WebHistoryItem item = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex() - 1);
            if (item != null) {
                String backUrl = item.getUrl();
                if (isNoWetworkUrl(backUrl)) return true;
            }
        }
        return false;
    }

    private boolean isNoWetworkUrl(String url) {
        // The comparison is exact, so the error page with any added query or fragment does not
        // match.
        return "file:///android_asset/error_network.html".equals(url);
    }

    /**
     * 获取返回数据
     *
     * @param requestCode：请求码
     * @param resultCode：结果码
     * @param data：接收数据封装
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188：选择图片的请求码
        if (resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // A null or empty selection shows an error toast instead of uploading.
            if (selectList != null && selectList.size() > 0) {
                // Created once and reused across picks, and shown only if it is not already
                // visible.
                if (progressDialog == null)
                    progressDialog = CustomWaitDialog.getCustomWaitDialog(getActivity(), true);
                if (!progressDialog.isShowing())
                    progressDialog.show();
                String userId = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "0");
                List<String> sList = new ArrayList<>();
                for (LocalMedia m : selectList) {
                    sList.add(m.getPath());
                }
                // Passes this activity as the listener, so PictureUpload reports back through
                // onUploadComplete; the wait dialog stays up until then.
                PictureUpload.getInstance().setDatas(sList, this, userId, 1);
            } else
                SToast.show(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
        }
    }

    /**
     * 上传图片完成监听
     *
     * @param maps    上传结果，value 为图片地址
     * @param success 上传结果列表
     */
    @Override
    public void onUploadComplete(Map<String, Object> maps, List<String> success) {
        if (progressDialog != null)
            try {
                // Exceptions from dismiss are ignored, so a dialog whose window is already gone
                // does not stop the result from reaching the page.
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
        if (maps != null && maps.size() > 0) {
            String[] arr = new String[maps.size()];
            int i = 0;
            for (Map.Entry<String, Object> entry : maps.entrySet()) {
                // Each value must be a String or this cast throws. The array follows the map's
                // iteration order; for example, two uploaded images give a two-element array.
                arr[i++] = (String) entry.getValue();
            }
            IdRequestJs js = new IdRequestJs();
            js.setFaqImage(arr);
            // The page receives the JSON form of this object through its appChoicePic function.
            loadJsFunctionToJsonString("appChoicePic", js);
        } else
            SToast.show(MyApplication.getInstance().getContext().getString(R.string.update_pic_err));
    }

    private void loadJsFunctionToJsonString(final String jsName, final IdRequestJs js) {
        // Posting to the main handler keeps the web view call on the UI thread, whichever thread
        // delivered the upload result.
        SDHandlerManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                String json = new Gson().toJson(js);
                webview.loadJsFunction(jsName, json);
            }
        });
    }

}
