/*
 * Process-wide list of open activities, kept in the order they were added and guarded by the
 * instance lock. SBaseActivity adds itself on create and removes itself on destroy. The last entry
 * counts as the top, and the finish methods take matching entries out of the list before calling
 * finish.
 */
package com.ralrozo.slibrary.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈，SBaseActivity 在 onCreate 入栈、onDestroy 出栈
 */
public class SActivityManager {

    private static SActivityManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private SActivityManager() {
    }

    public static synchronized SActivityManager getInstance() {
        if (instance == null) {
            instance = new SActivityManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // The same instance is never listed twice.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 栈顶（最后打开）的 Activity，栈空时返回 null
     */
    public synchronized Activity getLastActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * 关闭指定类的所有 Activity
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Loops over a copy, so removing from the real list does not break the loop. Matching uses
        // the exact class, so instances of subclasses of cls stay open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 关闭所有 Activity
     */
    public synchronized void finishAllActivity() {
        List<Activity> list = new ArrayList<>(activities);
        // The list is cleared before any activity finishes, so the removeActivity calls that later
        // come from onDestroy find nothing to remove.
        activities.clear();
        for (Activity activity : list) {
            activity.finish();
        }
    }
}
