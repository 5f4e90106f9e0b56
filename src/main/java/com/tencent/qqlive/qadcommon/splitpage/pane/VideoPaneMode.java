/*
 * Defines the two int values accepted by switchPaneMode, checked by lint through IntDef with
 * source retention.
 */
package com.tencent.qqlive.qadcommon.splitpage.pane;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({VideoPaneMode.NORMAL_SIZE_MODE, VideoPaneMode.SMALL_SCREEN_MODE})
@Retention(RetentionPolicy.SOURCE)
public @interface VideoPaneMode {
    // 正常尺寸即正常的落地页，视频窗口尺寸为正常视频窗口
    int NORMAL_SIZE_MODE = 0;
    // 小屏落地页模式，视频显示在右上角小屏窗口
    int SMALL_SCREEN_MODE = 1;
}
