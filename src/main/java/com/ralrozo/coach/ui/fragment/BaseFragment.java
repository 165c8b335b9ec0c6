/*
 * Shared base for the app's platform fragments: it adds a stored-login check, a toast helper that
 * ignores empty text, and several goIntent overloads that all end in the three-argument version,
 * which starts an activity and can close the host.
 */
package com.ralrozo.coach.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrozo.coach.app.MyApplication;
import com.ralrozo.coach.manager.SharedPreManager;
import com.ralrozo.slibrary.fragment.SBaseFragment;
import com.ralrozo.slibrary.utils.SToast;

public class BaseFragment extends SBaseFragment implements View.OnClickListener{

    /**
     * Returns -1 when the stored "token" or "userid" is empty or absent, since both reads default
     * to "". Otherwise it returns 1, and it never returns any other value.
     */
    public int getIsVip() {
        String token = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("token", "");
        String userid = SharedPreManager.getShared(MyApplication.getInstance().getContext()).getStringShared("userid", "");
        if(TextUtils.isEmpty(token) || TextUtils.isEmpty(userid)){
            return -1;//未登入
        }
        return 1;
    }

    /**
     * The body is empty, so clicks routed here do nothing unless a subclass overrides this method.
     */
    @Override
    public void onClick(View view) {

    }

    public void showToast(String msg) {
        if(TextUtils.isEmpty(msg)){
            return;
        }
        SToast.show(msg);
    }

    /**
     * Does nothing when the fragment has no host activity. Otherwise it starts clazz, attaching
     * the bundle's extras only when the bundle is non-null. When over is true, it finishes the
     * host activity after the start call.
     */
    public void goIntent(Class<?> clazz,Bundle bundle,boolean over){
        if(getActivity()==null){
            return;
        }
        Intent intent = new Intent(getActivity(), clazz);
        if(bundle!=null){
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if(over){
            getActivity().finish();
        }
    }

    public void goIntent(Class<?> clazz,boolean over){
        goIntent(clazz,null,over);
    }

    public void goIntent(Class<?> clazz,Bundle bundle){
        goIntent(clazz,bundle,false);
    }

    public void goIntent(Class<?> clazz){
        goIntent(clazz,false);
    }
}
