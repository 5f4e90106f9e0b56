/*
 * Decides whether a page owner is currently visible. Activities always count as visible. For
 * androidx and framework fragments, it walks up from the fragment's root view through its view
 * parents and requires each one to be VISIBLE. It then requires the root view's window location to
 * lie inside the screen width and real screen height, and repeats the check for the parent
 * fragment. Any other type, including null, counts as not visible.
 */
package com.tencent.submarine.pagemonitor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 检测页面是否可见的工具类。
 */
class PageVisibilityScanner {
    private static final String TAG = "PageVisibilityScanner";

    public PageVisibilityScanner() {
    }

    private static int getScreenHeight() {
        return UIUtils.getScreenHeight(UtilsConfig.getAppContext());
    }

    /**
     * 取屏幕真实尺寸的长边，获取失败时退回屏幕宽高中的较大值。
     *
     * @return 屏幕真实高度
     */
    private static int getRealScreenHeight() {
        WindowManager wm = (WindowManager) UtilsConfig.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        Point realPoint = new Point();
        // realPoint starts at (0, 0), so if the window manager or display is missing, the max
        // below is 0 and the fallback is used.
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                display.getRealSize(realPoint);
            }
        }

        // Example: a 1080x2400 display gives 2400 in both portrait and landscape.
        int realHeight = Math.max(realPoint.x, realPoint.y);
        if (realHeight <= 0) {
            return Math.max(getScreenWidth(), getScreenHeight());
        }
        return realHeight;
    }

    private static int getScreenWidth() {
        return UIUtils.getScreenWidth(UtilsConfig.getAppContext());
    }

    /**
     * 判断对应的Page页面是否在可见状态。
     *
     * @param pageOwner Page页面对应容器
     * @return true代表可见；false代表不可见
     */
    public static boolean isVisible(Object pageOwner) {
        if (pageOwner instanceof Activity) {
            return true;
        }

        if (pageOwner instanceof Fragment || pageOwner instanceof android.app.Fragment) {
            return checkVisibility(pageOwner);
        }

        QQLiveLog.i(TAG, "[isVisible] error page type! " + pageOwner);
        return false;
    }

    /**
     * 对包含page的view向上回溯检测父类的可见性。
     *
     * @param parentPage 上级Page页面
     * @return true：父类可见；false：父类不可见
     */
    private static boolean checkParentVisibility(Object parentPage) {
        // A fragment with no parent fragment has nothing above it that could hide it.
        if (parentPage == null) {
            return true;
        }

        return checkVisibility(parentPage);
    }

    private static boolean checkVisibility(Object page) {
        View curView = null;

        if (page instanceof Fragment) {
            curView = ((Fragment) page).getView();
        }

        // The two Fragment classes are unrelated, so at most one of these branches applies to a
        // given object.
        if (page instanceof android.app.Fragment) {
            curView = ((android.app.Fragment) page).getView();
        }

        View targetView = curView;
        // The walk stops at the top view whose parent is not a View, so a detached view only
        // checks itself.
        while (targetView != null) {
            if (targetView.getVisibility() != View.VISIBLE) {
                //父类本身不可见
                return false;
            }
            if (!(targetView.getParent() instanceof View)) {
                //操作结束
                break;
            }
            //继续向上遍历
            targetView = (View) targetView.getParent();
        }

        //从对应View向上回溯，都可见。此时判断对应的Page与界面的交互关系
        if (curView != null) {
            // Stays false unless the view lies in the window and the parent fragment check passes.
            boolean exposure = false;
            int[] pos = new int[2];
            // Only the top-left corner is checked, so a view whose corner is on screen counts as
            // visible. Example: a y of 2500 against a real height of 2400 is not visible.
            curView.getLocationInWindow(pos);
            // 容器在Window视图范围内
            if (locateInWindow(pos)) {
                if (page instanceof Fragment) {
                    exposure = checkParentVisibility(((Fragment) page).getParentFragment());
                }
                if (page instanceof android.app.Fragment) {
                    exposure = checkParentVisibility(((android.app.Fragment) page).getParentFragment());
                }
            }
            return exposure;
        }

        // A fragment without a view, either not yet created or already destroyed, is not visible.
        return false;
    }

    private static boolean locateInWindow(int[] pos) {
        //坐标需落在屏幕宽度和真实高度范围内
        if (pos[0] < 0 || pos[0] >= getScreenWidth()) {
            return false;
        }
        if (pos[1] < 0 || pos[1] >= getRealScreenHeight()) {
            return false;
        }
        return true;
    }
}
