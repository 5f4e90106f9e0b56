/*
 * Static helpers for screen size and view geometry, built on the context captured from
 * AttachableConfig when the class loads. Width and height come from DisplayMetrics; the longer
 * side prefers the real display size and falls back to them. The item helpers map an
 * AttachableItem to its child index or data position within an adapter.
 */
package com.tencent.qqlive.attachable.utils;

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

import com.tencent.qqlive.attachable.AttachableConfig;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;
import com.tencent.qqlive.attachable.component.AttachableItem;

import java.lang.reflect.Method;

public final class ViewUtils {
    /**
     * Read once when the class loads, so AttachableConfig must already hold a context before any
     * method here is used.
     */
    @SuppressLint({"StaticFieldLeak"})
    private static Context appContext = AttachableConfig.getContext();

    public static int getScreenWidth() {
        Resources resource = appContext.getResources();
        // A missing Resources or DisplayMetrics yields 0 instead of throwing.
        if (resource == null) {
            return 0;
        } else {
            DisplayMetrics dm = resource.getDisplayMetrics();
            return dm == null ? 0 : dm.widthPixels;
        }
    }

    public static int getScreenHeight() {
        Resources resource = appContext.getResources();
        if (resource == null) {
            return 0;
        } else {
            DisplayMetrics dm = resource.getDisplayMetrics();
            return dm == null ? 0 : dm.heightPixels;
        }
    }

    /**
     * 获取手机的较大屏幕边长
     */
    public static int getScreenMaxDimension() {
        WindowManager wm = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                // Real size on API 17 and up; API 14 to 16 reach the raw-size getters by
                // reflection, and older versions leave the point at zero.
                if (Build.VERSION.SDK_INT >= 17) {
                    display.getRealSize(outSize);
                } else if (Build.VERSION.SDK_INT >= 14) {
                    try {
                        Method mGetRawW = Display.class.getMethod("getRawWidth", new Class[0]);
                        Method mGetRawH = Display.class.getMethod("getRawHeight", new Class[0]);
                        outSize.x = ((Integer)mGetRawW.invoke(display, new Object[0])).intValue();
                        outSize.y = ((Integer)mGetRawH.invoke(display, new Object[0])).intValue();
                    } catch (Exception e) {
                        // 反射失败时下面回退到 DisplayMetrics 的尺寸
                    }
                }
            }
        }

        int maxDimension = Math.max(outSize.x, outSize.y);
        // A point left at zero, after an old API, a failed reflection call or no display, falls
        // back to the larger DisplayMetrics side.
        if (maxDimension <= 0) {
            maxDimension = Math.max(getScreenWidth(), getScreenHeight());
        }

        return maxDimension;
    }

    /**
     * 计算相对于父布局的位置
     */
    public static void computeRelativeRect(ViewGroup parent, View child, Rect outRect) {
        // Accumulates the child's offset through each ancestor below parent, subtracting scroll at
        // every level, e.g. child top 40 inside a view at top 100 scrolled by 30 gives 110 before
        // parent's own scroll is removed.
        float[] point = new float[]{0.0F, 0.0F};
        point[0] += (float)child.getLeft();
        point[1] += (float)child.getTop();

        // If parent is not an ancestor, the loop runs to the top of the view tree.
        for(ViewParent vp = child.getParent(); vp instanceof View && vp != parent; vp = ((View)vp).getParent()) {
            View parentView = (View)vp;
            point[0] -= (float)parentView.getScrollX();
            point[1] -= (float)parentView.getScrollY();
            point[0] += (float)parentView.getLeft();
            point[1] += (float)parentView.getTop();
        }

        if (parent != null) {
            point[0] -= (float)parent.getScrollX();
            point[1] -= (float)parent.getScrollY();
        }

        // Ceil rounds fractional positions up; width and height come unchanged from the child.
        outRect.left = (int)Math.ceil((double)point[0]);
        outRect.top = (int)Math.ceil((double)point[1]);
        outRect.right = outRect.left + child.getWidth();
        outRect.bottom = outRect.top + child.getHeight();
    }

    public static int indexOfItem(AttachableAdapter attachableAdapter, AttachableItem attachableItem) {
        if (attachableAdapter != null && attachableItem != null) {
            int count = attachableAdapter.getChildCount();

            for(int i = 0; i < count; ++i) {
                // Compares by identity; -1 means the item is absent or an argument was null.
                if (attachableAdapter.getItemAt(i) == attachableItem) {
                    return i;
                }
            }

            return -1;
        } else {
            return -1;
        }
    }

    public static int getItemPosition(AttachableAdapter attachableAdapter, AttachableItem attachableItem) {
        int index = indexOfItem(attachableAdapter, attachableItem);
        // Turns a child index into a data position, e.g. first child position 20 and index 3 give
        // 23.
        return index != -1 ? attachableAdapter.getFirstChildPosition() + index : -1;
    }
}
