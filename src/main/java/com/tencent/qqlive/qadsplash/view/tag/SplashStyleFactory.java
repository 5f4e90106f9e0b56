/*
 * Picks the splash tag layout from the splash style value and logs that value first. Style 2 gets
 * the top-right tag, and every other value gets the top-left tag with notch handling.
 */
package com.tencent.qqlive.qadsplash.view.tag;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 开屏标签样式的工厂方法类
 *
 */
public class SplashStyleFactory {
    public static SplashTagStyle create(int splashStyle) {
        QAdLog.debug("AdTagFactory", "splashStyle=" + splashStyle);

        // 样式2以外都使用左上角的标签样式
        if (splashStyle != 2) {
            // Unknown or negative styles also fall through to the top-left tag.
            return new LeftAlignedTagStyle();
        }
        // 创建一个右上角的标签样式
        return new RightAlignedTagStyle();
    }
}
