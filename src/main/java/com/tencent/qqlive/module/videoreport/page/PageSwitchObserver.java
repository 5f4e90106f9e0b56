/*
 * Schedules an exposure pass over the whole window of a page view that has just been shown.
 */
package com.tencent.qqlive.module.videoreport.page;

import android.view.View;

import com.tencent.qqlive.module.videoreport.core.ReportCore;

/**
 * 页面中的 view 显示(挂到窗口上)后，在它布局完成后对它所在的窗口做一次曝光检测.
 */
public class PageSwitchObserver {

    private static class Holder {
        static final PageSwitchObserver INSTANCE = new PageSwitchObserver();
    }

    public static PageSwitchObserver getInstance() {
        return Holder.INSTANCE;
    }

    private PageSwitchObserver() {
    }

    public void onPageViewVisible(final View view) {
        if (view == null) {
            return;
        }
        // Posted to the view's queue so the check runs later on the UI thread, and it starts from
        // the root so the rest of the window is scanned too.
        view.post(new Runnable() {
            @Override
            public void run() {
                ReportCore.getInstance().traverseExposure(view.getRootView());
            }
        });
    }
}
