/*
 * Helpers for views: readable labels for logging, reflective access to a list's scroll listener,
 * and the fraction of a view currently visible on screen.
 */
package com.tencent.qqlive.module.videoreport.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.tencent.qqlive.utils.ReflectUtils;

public class ViewUtils {

    public static String describeView(View v) {
        if (v == null) {
            return "null";
        }
        // "0" stays when the view has no id, no context is available, or the id is not a known
        // resource; otherwise the label reads like TextView:package:id/name.
        String name = "0";
        int id = v.getId();
        if (id != View.NO_ID) {
            try {
                Context context = AppInfo.getAppContext();
                if (null != context) {
                    Resources res = context.getResources();
                    name = res.getResourceName(id);
                }
            } catch (Resources.NotFoundException e) {
            }
        }
        return v.getClass().getSimpleName() + ":" + name;
    }

    public static String describeActivity(Activity activity) {
        if (activity == null) {
            return "null";
        }
        return activity.getClass().getSimpleName();
    }

    /**
     * 获取list的滑动监听器
     * @param absListView
     * @return
     */
    public static Object getScrollListener(AbsListView absListView) {
        if (null == absListView) {
            return null;
        }
        return ReflectUtils.getField(android.widget.AbsListView.class, "mOnScrollListener", absListView);
    }

    /**
     * Shared across calls and overwritten by each getVisibleRatio call.
     */
    private static final Rect tempRect = new Rect();

    /**
     * 获取指定view目前在屏幕上的可见度（可见面积/view总面积）
     */
    public static double getVisibleRatio(View currentView) {
        if (null == currentView) {
            return 0.0d;
        }

        if (!currentView.isShown() || !currentView.getGlobalVisibleRect(tempRect)) {
            return 0.0d;
        }

        // The products are taken as long so large sizes don't overflow int; for example, a 100x200
        // view with 100x50 visible gives 5000 / 20000 = 0.25.
        long visibleArea = tempRect.width() * (long)tempRect.height();
        long totalArea = currentView.getWidth() * (long)currentView.getHeight();
        return visibleArea * 1.0d / totalArea;
    }
}
