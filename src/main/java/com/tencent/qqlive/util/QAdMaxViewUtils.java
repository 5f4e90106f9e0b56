/*
 * Finds an activity's content area, the view with id android.R.id.content under the window's decor
 * view, and measures its height for MaxView use.
 */
package com.tencent.qqlive.util;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.Window;

import com.tencent.qqlive.utils.AppUIUtils;

/**
 * MaxView相关的工具类
 */
public class QAdMaxViewUtils {
    /**
     * 获取当前页面内容区域的高度
     *
     * @param activity 当前页面
     * @return 如果获取到的高度为0，则用屏幕的真实高度替换
     */
    public static int findContentRealHeight(Activity activity) {
        if (activity == null) {//if null return 0
            return 0;
        }
        int factHeight = 0;
        ViewGroup contentVG = getContentView(activity);
        if (contentVG != null) {
            factHeight = contentVG.getHeight();
        }
        // A view not yet laid out reports height 0, so the screen's real height stands in. A
        // missing window or content view also ends up here.
        if(factHeight==0){
            factHeight=AppUIUtils.getScreenRealHeight();
        }
        return factHeight;
    }

    /**
     * 获取当前页面的内容区域
     *
     * @param activity the activity
     * @return 页面内容View
     */
    public static ViewGroup getContentView(Activity activity) {
        if (activity == null) {
            return null;
        }
        Window window = activity.getWindow();
        if (window != null) {
            return (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        }
        return null;
    }
}
