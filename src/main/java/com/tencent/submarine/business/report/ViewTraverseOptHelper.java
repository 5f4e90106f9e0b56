/*
 * Turns the report SDK's exposure detection off or on for one view. The flag is inverted because
 * the SDK call takes an enabled state, and a null view is ignored.
 */
package com.tencent.submarine.business.report;

import android.view.View;

import com.tencent.qqlive.module.videoreport.VideoReport;

/**
 * 曝光遍历优化：关闭不需要上报的视图（及其子树）的曝光检测
 */
public class ViewTraverseOptHelper {

    private ViewTraverseOptHelper() {
    }

    public static void setElementExposureDetectionDisabledState(View view, boolean disabled) {
        if (view == null) {
            return;
        }
        VideoReport.setElementExposureDetectionEnabled(view, !disabled);
    }
}
