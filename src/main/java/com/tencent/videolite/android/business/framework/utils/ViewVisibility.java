/*
 * Estimates what percentage of a view is visible inside a container rectangle, from 0 to 100. It
 * returns 0 for a null or zero-sized view, or for one whose visible rectangle lies beyond the
 * screen or container edges. Otherwise it returns the smaller of the visible width and height
 * fractions.
 */
package com.tencent.videolite.android.business.framework.utils;

import android.graphics.Rect;
import android.view.View;

import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.util.AppGlobals;

public class ViewVisibility {
    /**
     * This buffer is overwritten by each call, so calls must come from one thread, normally the UI
     * thread.
     */
    private static Rect visibleRect = new Rect();

    /**
     * 获取 view <b>真实</b> 在屏幕中可见的区域（不是声明出来的）
     *
     * @param container 一般是屏幕区域
     * @param view      目标 view
     */
    public static int getVisiblePercent(Rect container, View view) {
        if (view == null) {
            return 0;
        }

        //先判断view自己是不是已经移出屏幕了
        if (view.getHeight() == 0 || view.getWidth() == 0) {
            return 0;
        }

        //view在屏幕可见部分
        view.getGlobalVisibleRect(visibleRect);
        //view的最左的x坐标比屏幕区域宽度还大，表示已经移到屏幕右边去了
        if (visibleRect.left >= ViewUtils.getScreenWidth(AppGlobals.getAppContext())
                //view的最左的x坐标都比目标用于判断可见性的屏幕或父view还要靠右，那当然就是不在可见区域内了
                || visibleRect.left >= container.right) {
            return 0;
        }
        //右节点坐标小于0，view都移出到最左边屏幕外了
        if (visibleRect.right <= 0
                //view的最右的x坐标都比目标用于判断可见性的屏幕或父view还要靠左，那当然就是不在可见区域内了
                || visibleRect.right <= container.left) {
            return 0;
        }
        //底部坐标小于0，view已经移到最上面屏幕外了
        if (visibleRect.bottom <= 0
                //view的最底部y坐标都比目标用于判断可见性的屏幕或父view还要靠上，那当然就是不在可见区域内了
                || visibleRect.bottom <= container.top) {
            return 0;
        }
        //view的最顶的y坐标比屏幕区域高度还大，表示已经移到屏幕下面去了
        if (visibleRect.top >= ViewUtils.getScreenHeight(AppGlobals.getAppContext())
                //view的最顶的y坐标都比目标用于判断可见性的屏幕或父view还要靠下，那当然就是不在可见区域内了
                || visibleRect.top >= container.bottom) {
            return 0;
        }

        //不需要取反，默认就是面积相交
        float visibleWidthPercent = (float) visibleRect.width() / view.getWidth();
        float visibleHeightPercent = (float) visibleRect.height() / view.getHeight();
        //宽度百分比与高度百分比，取最小的
        float minVisiblePercent = Math.min(visibleWidthPercent, visibleHeightPercent);
        // Taking the minimum means a 200x100 view with a 200x50 visible rect reports 50, not 100,
        // because the width fraction is 1.0 and the height fraction is 0.5.
        return Math.round(minVisiblePercent * 100);
    }

}
