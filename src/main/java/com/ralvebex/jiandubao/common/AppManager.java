/*
 * Keeps a shared stack of the app's activities so they can all be finished at once, and separately
 * remembers the current activity through a weak reference, so that reference alone does not keep
 * it alive. The stack is created lazily by addActivity, while finishAllActivities and
 * removeActivity use it directly, so addActivity must run before either of them.
 */
package com.ralvebex.jiandubao.common;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

//Goal:管理App中的所有activity
public class AppManager {
    /**
     * Created eagerly when the class loads, and the private constructor prevents any other
     * instance.
     */
    private static AppManager instance = new AppManager();
    private Stack<Activity> activityStack;
    private WeakReference<Activity> currentActivityRef;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public void exitApp() {
        finishAllActivities();
        System.exit(0);
    }

    public void addActivity(Activity act) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(act);
    }

    /**
     * Finishes entries in insertion order, skips nulls, and ignores any exception from finish() so
     * that one failure does not stop the rest, then empties the stack.
     */
    public void finishAllActivities() {
        final int N = activityStack.size();
        for (int i = 0; i < N; i++) {
            if (activityStack.get(i) != null) {
                try {
                    activityStack.get(i).finish();
                } catch (Exception e) {
                }
            }
        }
        activityStack.clear();
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }


    public Activity getCurrentActivity() {
        return currentActivityRef != null ? currentActivityRef.get() : null;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivityRef = new WeakReference<>(activity);
    }
}
