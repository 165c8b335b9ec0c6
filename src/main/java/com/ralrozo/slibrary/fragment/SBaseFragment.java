/*
 * Base class for the platform Fragment. It registers with EventBus through SEventManager in
 * onCreate and unregisters in onDestroy; register skips classes that have no @Subscribe methods.
 */
package com.ralrozo.slibrary.fragment;

import android.app.Fragment;
import android.os.Bundle;

import com.ralrozo.slibrary.manager.SEventManager;

/**
 * Fragment基类（android.app.Fragment），有 @Subscribe 方法时自动注册 EventBus
 */
public class SBaseFragment extends Fragment {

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
