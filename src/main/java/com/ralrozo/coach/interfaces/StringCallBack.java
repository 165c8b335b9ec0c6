/*
 * Base string callback for the okhttp utils library that wraps subclass handlers with a wait
 * dialog and error handling. onBefore shows the dialog and onAfter dismisses it. onError maps the
 * failure to a toast message before calling myError. onResponse passes the body to onResponse_,
 * and any exception thrown there is sent to myError as well.
 */
package com.ralrozo.coach.interfaces;

import android.content.Context;
import android.widget.Toast;

import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.ui.dialog.CustomWaitDialog;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Request;

public abstract class StringCallBack extends StringCallback {
    private CustomWaitDialog progressDialog;

    /**
     * Defaults to true, but a dialog exists only when a Context-taking constructor created one;
     * the other constructors leave progressDialog null, so nothing is shown.
     */
    private boolean mIsShowDialog = true;


    public StringCallBack(Context context) {
        progressDialog = null;
        initProgressDialog(context);
    }

    public StringCallBack(Context context, boolean showDialog) {
        progressDialog = null;
        mIsShowDialog = showDialog;
        initProgressDialog(context);
    }

    public StringCallBack(boolean showDialog) {
        progressDialog = null;
        mIsShowDialog = showDialog;
    }

    public StringCallBack() {
        progressDialog = null;
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        System.out.println("onError" + e.getMessage());
        String tishi = "";
        // Picks the message by substring of e.toString(): unknown host or connect failure, socket
        // timeout, a response-code error text, or otherwise a generic failure.
        if (e.toString().contains("UnknownHostException") || e.toString().contains("java.net.ConnectException")) {
            tishi = "网络连接异常";
        } else if (e.toString().contains("java.net.SocketTimeoutException")) {
            tishi = "请求超时";
        } else if (e.toString().contains("reponse's code is ")) {
            tishi = "后台服务器异常，请稍后再试!";
        } else {
            tishi = "请求失败，请稍后再试!";
        }
        Toast.makeText(MyApplication.getInstance().getContext(), tishi, Toast.LENGTH_SHORT).show();
        System.out.println(id + "____________tishi:" + tishi);
        // Wrapped so that an exception in the subclass handler is printed rather than passed back
        // to the library.
        try {
            myError(call, e, id);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }


    @Override
    public void onResponse(String response, int id) {
        System.out.println(id + "_res__:" + response);
        try {
            onResponse_(response, id);
        } catch (Exception e1) {
            // A failure inside onResponse_ goes to myError with a null Call; any exception from
            // myError itself is dropped.
            try {
                myError(null, e1, id);
            } catch (Exception e) {
            }
        }
    }


    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
        startProgressDialog();
    }


    @Override
    public void onAfter(int id) {
        super.onAfter(id);
        stopProgressDialog();
    }

    private void startProgressDialog() {
        if (mIsShowDialog) {
            if (progressDialog != null) {
                try {
                    progressDialog.show();
                } catch (Exception e) {
                }
            }
        }
    }

    private void stopProgressDialog() {
        // Dismisses whether or not mIsShowDialog is set; exceptions from show and dismiss are
        // ignored.
        if (progressDialog != null) {

            try {
                progressDialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    public abstract void onResponse_(String response, int id);

    public abstract void myError(Call call, Exception e, int id);

    private void initProgressDialog(Context context) {
        if (mIsShowDialog && progressDialog == null) {
            progressDialog = CustomWaitDialog.createDialog(context);

        }
    }
}
