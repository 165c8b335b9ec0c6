/*
 * Common base of the response classes. It carries the reply's code and message and decides from
 * the code whether the call succeeded. For code "2" the success check also logs the user out and
 * sends them to the login screens before it returns false.
 */
package com.ralrozo.coach.respon;

import android.content.Intent;

import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.ui.activity.LoginSingleActivity;
import com.ralrozo.coach.ui.activity.MainActivity;
import com.ralrozo.slibrary.manager.SActivityManager;
import com.ralrozo.slibrary.utils.SToast;

import java.io.Serializable;

public class BaseRespon implements Serializable {
    private String code;
    private String msg;

    public BaseRespon() {
    }

    /**
     * Returns "" for a null code, so the equalsIgnoreCase calls in isSuccess never run on null.
     */
    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 接口返回数据是否成功
     */
    public boolean isSuccess() {
        // Success is code "success" or "1", ignoring case: "SUCCESS" gives true and "0" gives
        // false.
        if (getCode().equalsIgnoreCase("success"))
            return true;
        if (getCode().equalsIgnoreCase("1"))
            return true;
        // Reads the raw field, and "2".equalsIgnoreCase(null) is false. For "2" it logs out,
        // starts MainActivity and then LoginSingleActivity from the last tracked activity,
        // finishes MainActivity and shows msg, then falls through to return false.
        if ("2".equalsIgnoreCase(code)) {//退出登录并跳转登录页面
            MyApplication.getInstance();
            MyApplication.logout();
            Intent intent = new Intent(SActivityManager.getInstance().getLastActivity(), MainActivity.class);
            SActivityManager.getInstance().getLastActivity().startActivity(intent);
            Intent intent1 = new Intent(SActivityManager.getInstance().getLastActivity(), LoginSingleActivity.class);
            SActivityManager.getInstance().getLastActivity().startActivity(intent1);
            SActivityManager.getInstance().finishActivity(MainActivity.class);
            SToast.show(msg);
        }
        return false;
    }
}
