/*
 * Base class for the support Fragment. It registers with EventBus through SEventManager in
 * onCreate and unregisters in onDestroy; register skips classes that have no @Subscribe methods.
 */
package com.ralrozo.slibrary.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralrozo.slibrary.manager.SEventManager;

/**
 * Fragment基类（support v4），有 @Subscribe 方法时自动注册 EventBus
 */
public class SBaseV4Fragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SEventManager.register(this);
    }

    @Override
    public void onDestroy() {
        SEventManager.unregister(this);
        super.onDestroy();
    }
}
