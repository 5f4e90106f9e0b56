/*
 * Hooks activity lifecycle callbacks to drive page statistics. Each created activity that
 * implements PageInfo gets its own PageTimer, and resume and pause calls are forwarded to it. A
 * shared count of started activities marks foreground sessions, and the first start resets the
 * step count to 0. When the last activity stops, the referring page and page stack go back to the
 * default page id given to init, call type goes to self and from page goes to empty.
 */
package com.tencent.videolite.android.component.stats;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashMap;

/**
 *  Activity 页面生命周期回调监控
 */
public class PageLifecycleTracker {
    /**
     * Keyed by activity instance and cleared on destroy; activities without PageInfo never get an
     * entry, so their resume and pause are ignored.
     */
    private static HashMap<Activity, PageTimer> activityPages;
    private static String currentPageId = "";
    private static boolean started;
    /**
     * Example: A starts (1), B starts (2), A stops (1), B stops (0) and the session state is
     * reset.
     */
    private static int startedCount;

    public static void init(Application application, String defaultPageId) {
        activityPages = new HashMap<>();
        currentPageId = defaultPageId;
        // These writes go through the store handler, so it must already be registered or they are
        // lost.
        PageStats.setRefPageId(currentPageId);
        PageStats.pushPageId(currentPageId);

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (activityPages == null) {
                    activityPages = new HashMap<>();
                }
                if (!(activity instanceof PageInfo)) {
                    return;
                }
                activityPages.put(activity, new PageTimer());
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                // The reset runs here, before onActivityResumed, so the first page shown after
                // coming to the foreground reports step 0.
                if (!started) { //false-> true ,分发的时候step置0
                    PageStats.setStepCount(0);
                }
                started = true;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activityPages == null || activityPages.isEmpty()) {
                    return;
                }
                PageTimer pageTimer = activityPages.get(activity);
                if (pageTimer == null) {
                    return;
                }
                // The cast holds because only PageInfo activities were given a timer.
                pageTimer.onResume((PageInfo) activity, activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (activityPages == null || activityPages.isEmpty()) {
                    return;
                }
                PageTimer pageTimer = activityPages.get(activity);
                if (pageTimer == null) {
                    return;
                }
                pageTimer.onPause((PageInfo) activity, activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                // Clamping stops an unmatched stop, such as one for an activity started before the
                // callbacks were registered, from driving the count negative.
                if (startedCount < 0) {
                    startedCount = 0;
                }
                if (startedCount == 0) {
                    //一个周期结束，置为false
                    started = false;
                    // 恢复初始化数据
                    PageStats.setRefPageId(currentPageId);
                    PageStats.pushPageId(currentPageId);
                    PageStats.setCallType(StatsKeys.stripFieldPrefix(StatsKeys.SELF));
                    PageStats.setFromPage("");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                //don't care
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activityPages == null) {
                    return;
                }
                activityPages.remove(activity);
            }
        });

    }
}
