/*
 * Picks an ad tag layout generator by splash style: 2 yields the linkage generator, any other
 * value the normal one.
 */
package com.tencent.qqlive.qadsplash.view.adtag;

import com.tencent.qqlive.qadutils.QAdLog;

public class AdTagFactory {

    public static AdTagLayoutGenerator newAdTagLayoutGenerator(int splashStyle) {
        QAdLog.d("AdTagFactory", "splashStyle=" + splashStyle);
        // 2 为联动开屏样式
        if (splashStyle != 2) {
            return new NormalAdTagLayoutGenerator();
        }
        return new LinkageAdTagLayoutGenerator();
    }
}
