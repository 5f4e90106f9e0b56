/*
 * Static view and screen helpers built on the application context from AttachableConfig. They
 * measure the screen, map a child's position into an ancestor's coordinates, find a visible item's
 * index or adapter position in a supplier, and set view visibility only when it differs.
 */
package com.tencent.qqlive.modules.attachable.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;

public final class AttachableUIUtils {

    private static final String TAG = "AttachableUIUtils";
    @SuppressLint("StaticFieldLeak")
    private static Context sContext = AttachableConfig.getInstance().getApplicationContext();

    /**
     * Returns the longer screen side whatever the orientation; for example, a 1080x2340 display
     * gives 2340. It uses getRealSize on API 17 and up, reflection on API 14–16, and
     * DisplayMetrics as the last resort.
     */
    public static int getRealScreenHeight() {
        int height = 0;
        int width = 0;
        // 对手机屏幕高度做兼容。有些手机有虚拟按键，取 DisplayMetrics
        // 算出来的手机屏幕高度不包含虚拟按键，因此用其他方式获取，在手机有虚拟按键的情况下依然能获取真实高度
        WindowManager wm = (WindowManager) sContext.getSystemService(Context.WINDOW_SERVICE);
        Point realSize = new Point();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(realSize);
                } else if (Build.VERSION.SDK_INT >= 14) {
                    try {
                        width = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                        height = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                    } catch (Exception e) {
                        AttachPlayLog.i(TAG, e.getLocalizedMessage());
                    }
                }
            }
        }

        // realSize is filled only on API 17 and up, so values read through reflection are kept
        // unless getRealSize produced something.
        if (realSize.x > 0 || realSize.y > 0) {
            width = realSize.x;
            height = realSize.y;
        }

        int screenSize = Math.max(width, height);
        // Both sides being zero means neither real-size route worked; the DisplayMetrics size can
        // then differ from the real screen, since the comment above notes it leaves out virtual
        // keys.
        if (screenSize <= 0) {
            screenSize = Math.max(getScreenWidth(), getScreenHeight());
        }
        return screenSize;
    }

    public static int getScreenHeight() {
        Resources resources = sContext.getResources();
        // Returns 0 when resources or display metrics are missing.
        if (resources == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        return displayMetrics.heightPixels;
    }

    public static int getScreenWidth() {
        Resources resources = sContext.getResources();
        if (resources == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return 0;
        }
        return displayMetrics.widthPixels;
    }

    public static void getVisibleRect(ViewGroup parent, View child, Rect resultRect) {
        float[] mapPos = new float[]{0, 0};
        mapPos[0] += child.getLeft();
        mapPos[1] += child.getTop();

        ViewParent viewParent = child.getParent();
        // Adds each ancestor's offset minus its scroll until parent is reached. For example, a
        // child at top 30 inside a container at top 100 scrolled by 20 ends at 110 before parent's
        // own scroll is removed. If parent is not an ancestor, the walk runs to the root.
        while (viewParent instanceof View && viewParent != parent) {
            final View vp = (View) viewParent;
            mapPos[0] -= vp.getScrollX();
            mapPos[1] -= vp.getScrollY();
            mapPos[0] += vp.getLeft();
            mapPos[1] += vp.getTop();
            viewParent = vp.getParent();
        }

        if (parent != null) {
            mapPos[0] -= parent.getScrollX();
            mapPos[1] -= parent.getScrollY();
        }

        resultRect.left = (int) Math.ceil(mapPos[0]);
        resultRect.top = (int) Math.ceil(mapPos[1]);
        // Size comes from the child's layout width and height, so view transforms are not
        // reflected.
        resultRect.right = resultRect.left + child.getWidth();
        resultRect.bottom = resultRect.top + child.getHeight();
    }

    public static int indexOfChild(IAttachableSupplier attachableSupplier, IAttachableItem child) {
        if (attachableSupplier == null || child == null) {
            return -1;
        }
        int childCount = attachableSupplier.getVisibleChildCount();
        for (int i = 0; i < childCount; ++i) {
            // Matches by identity among visible children; returns -1 for null input or when the
            // item is absent.
            if (attachableSupplier.getVisibleChildAt(i) == child) {
                return i;
            }
        }
        return -1;
    }

    public static int positionInAdapter(IAttachableSupplier attachableSupplier, IAttachableItem child) {
        int index = indexOfChild(attachableSupplier, child);
        if (index != -1) {
            // For example, first visible 20 and child index 3 gives adapter position 23.
            return attachableSupplier.getFirstVisiblePosition() + index;
        }
        return -1;
    }

    /**
     * 仅在可见性与当前不同时才进行变更操作
     */
    public static void setViewVisibilityWhenChange(View view, int visibility) {
        if (view == null) {
            return;
        }
        // Skipping an unchanged value avoids calling setVisibility when nothing would change.
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
