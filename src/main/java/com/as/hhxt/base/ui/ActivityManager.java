/*
 * Process-wide stack of opened activities, created lazily as one shared instance, for finishing
 * the topmost live activity or all of them. Entries leave the stack only through the two removal
 * methods, so both avoid calling finish on activities that have already finished.
 */
package com.as.hhxt.base.ui;

import android.app.Activity;

import java.util.Stack;

/**
 * 管理打开的Activity（栈）。BaseActivity 在 onCreate 时加入，没有在 onDestroy 时移除，
 * 所以已经结束的 Activity 在这里被跳过。
 */
public class ActivityManager {

    private static ActivityManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    /**
     * Synchronized so that two threads calling at once cannot create two instances.
     */
    public static synchronized ActivityManager getInstance() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    /**
     * 加入一个Activity
     */
    public void add(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * 结束并移除当前（最上面的、还没结束的）Activity，它上面已经结束的也一起移除
     */
    public void removeCurrent() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            // Dead entries above the live top are popped and dropped; after one finish the loop
            // stops, and an empty stack does nothing.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
                return;
            }
        }
    }

    /**
     * 结束并移除所有Activity
     */
    public void removeAll() {
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop rather than removing inside it keeps the iteration from failing
        // on a changed stack.
        activityStack.clear();
    }
}
