/*
 * Shared Handlers, each created on first request: one on the main looper, and one on a single
 * background HandlerThread that starts on first use. Tasks posted to the background handler run
 * one at a time on that thread.
 */
package com.ralrozo.slibrary.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 主线程 Handler 与后台线程 Handler
 */
public class SDHandlerManager {

    private static Handler mainHandler;
    private static Handler backgroundHandler;

    private SDHandlerManager() {
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("SDHandlerManager");
            thread.start();
            // getLooper waits until the started thread has its Looper ready, so the handler is
            // never built on a null looper.
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
