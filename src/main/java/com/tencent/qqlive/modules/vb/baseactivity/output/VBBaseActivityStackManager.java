/*
 * Tracks activities through lifecycle callbacks registered once with the Application: each created
 * activity is appended to a list of weak references, and a destroyed one is removed together with
 * any that were already collected. getTopActivity scans from the newest end for a live activity
 * that is not finishing, and returns null before init or when none is found.
 */
package com.tencent.qqlive.modules.vb.baseactivity.output;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's live activities in the order they were created, kept from the activity lifecycle
 * once init has registered it with the Application. The newest one not finishing is the top.
 */
public class VBBaseActivityStackManager {
    /**
     * Weak references, so the list never keeps an activity from being collected; it is guarded by
     * its own lock, separate from the class lock that init uses.
     */
    private static final List<WeakReference<Activity>> STACK = new ArrayList<>();
    private static boolean sRegistered;

    public static synchronized void init(Application application) {
        // Only the first non-null application registers; later calls, even with another
        // application, do nothing.
        if (sRegistered || application == null) {
            return;
        }
        sRegistered = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                synchronized (STACK) {
                    STACK.add(new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (STACK) {
                    for (Iterator<WeakReference<Activity>> it = STACK.iterator(); it.hasNext(); ) {
                        Activity item = it.next().get();
                        // Also prunes entries whose activity was already collected, so dead
                        // references do not pile up.
                        if (item == null || item == activity) {
                            it.remove();
                        }
                    }
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Activity getTopActivity() {
        synchronized (STACK) {
            // Example: with A, B and C created in that order and C finishing, B is returned.
            for (int i = STACK.size() - 1; i >= 0; i--) {
                Activity activity = STACK.get(i).get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }
}
