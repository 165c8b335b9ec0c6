/*
 * Keeps the Application passed to init in a singleton that is created on first request, so library
 * code can get a Context anywhere. getContext returns null until init has run.
 */
package com.ralrozo.slibrary;

import android.app.Application;
import android.content.Context;

/**
 * 库的入口，在Application中初始化，提供全局Context
 */
public class SLibrary {

    private static SLibrary instance;
    private Application application;

    private SLibrary() {
    }

    public static synchronized SLibrary getInstance() {
        if (instance == null) {
            instance = new SLibrary();
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Context getContext() {
        return application;
    }
}
