/*
 * Binds the six view fields of CommonScanActivity by id from the given source view and sets them
 * back to null on unbind.
 */
package com.ralrozo.coach.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralrozo.coach.R;
import com.ralrozo.slibrary.view.STitle;

public class CommonScanActivity_ViewBinding<T extends CommonScanActivity> implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public CommonScanActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type, and the quoted field name is used in
        // the error ButterKnife raises if one is absent.
        target.mZXingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZXingView'", ZXingView.class);
        target.vStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'vStatusbar'");
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", STitle.class);
        target.llLight = Utils.findRequiredViewAsType(source, R.id.ll_light, "field 'llLight'", LinearLayout.class);
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
        target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's references to its views.
        target.mZXingView = null;
        target.vStatusbar = null;
        target.title = null;
        target.llLight = null;
        target.ivLight = null;
        target.tvLight = null;

        this.target = null;
    }
}
