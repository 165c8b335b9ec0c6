/*
 * Dialog that shows the force-update layout. setCancelable(false) stops both the back key and
 * outside touches from closing it.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;

import com.ralrozo.coach.R;

public class ForceUpdateDialog extends BaseAppDialog {

    public ForceUpdateDialog(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_force_update);
        paddings(0);
        setCancelable(false);
    }
}
