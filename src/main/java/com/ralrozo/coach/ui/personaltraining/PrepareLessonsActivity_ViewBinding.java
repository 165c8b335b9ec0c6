/*
 * Connects each annotated field of the activity to its view: the constructor looks each id up
 * under the given root and assigns it, and unbind sets the fields back to null. It must be built
 * after the layout is set, since lookups search the inflated views, and unbind may run only once
 * per instance.
 */
package com.ralrozo.coach.ui.personaltraining;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrozo.coach.R;
import com.ralrozo.coach.weight.SRecyclerView;

public class PrepareLessonsActivity_ViewBinding<T extends PrepareLessonsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PrepareLessonsActivity_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the quoted field when the id is missing or its
        // view has another type.
        target.memberNamePITv = Utils.findRequiredViewAsType(source, R.id.memberNamePITv, "field 'memberNamePITv'", TextView.class);
        target.sectionNumberPILL = Utils.findRequiredViewAsType(source, R.id.sectionNumberPILL, "field 'sectionNumberPILL'", LinearLayout.class);
        target.sectionNumberPITv = Utils.findRequiredViewAsType(source, R.id.sectionNumberPITv, "field 'sectionNumberPITv'", TextView.class);
        target.typePITv = Utils.findRequiredViewAsType(source, R.id.typePITv, "field 'typePITv'", TextView.class);
        target.typePILL = Utils.findRequiredViewAsType(source, R.id.typePILL, "field 'typePILL'", LinearLayout.class);
        target.aerobicExercisePITv = Utils.findRequiredViewAsType(source, R.id.aerobicExercisePITv, "field 'aerobicExercisePITv'", EditText.class);
        target.stretchPITv = Utils.findRequiredViewAsType(source, R.id.stretchPITv, "field 'stretchPITv'", EditText.class);
        target.coldBodyPITv = Utils.findRequiredViewAsType(source, R.id.coldBodyPITv, "field 'coldBodyPITv'", EditText.class);
        target.warmUpPITv = Utils.findRequiredViewAsType(source, R.id.warmUpPITv, "field 'warmUpPITv'", EditText.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", SRecyclerView.class);
        target.sendPAIv = Utils.findRequiredViewAsType(source, R.id.sendPAIv, "field 'sendPAIv'", TextView.class);
        target.addActionPAIv = Utils.findRequiredViewAsType(source, R.id.addActionPAIv, "field 'addActionPAIv'", TextView.class);
        // This view is bound as a plain View, so no type check applies.
        target.sectionNumberPIV = Utils.findRequiredView(source, R.id.sectionNumberPIV, "field 'sectionNumberPIV'");

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the target reference is dropped at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.memberNamePITv = null;
        target.sectionNumberPILL = null;
        target.sectionNumberPITv = null;
        target.typePITv = null;
        target.typePILL = null;
        target.aerobicExercisePITv = null;
        target.stretchPITv = null;
        target.coldBodyPITv = null;
        target.warmUpPITv = null;
        target.rvContent = null;
        target.sendPAIv = null;
        target.addActionPAIv = null;
        target.sectionNumberPIV = null;
        // Clearing the target marks this binding as used up and releases the activity reference.
        this.target = null;
    }
}
