/*
 * Declares the int codes for the four detect strategies, grouped under one IntDef annotation.
 */
package com.tencent.qqlive.uidetect.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdUIDetectDefine {

    /**
     * With SOURCE retention the IntDef serves only lint checks on annotated ints; at runtime the
     * values are plain ints.
     */
    @IntDef({UIDetectType.PLAY_STRATEGY, UIDetectType.BG_COLOR_STRATEGY,
            UIDetectType.LOCATION_STRATEGY, UIDetectType.OTHER_STRATEGY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UIDetectType {

        int PLAY_STRATEGY = 1;
        int BG_COLOR_STRATEGY = 2;
        int LOCATION_STRATEGY = 3;
        // 其他策略
        int OTHER_STRATEGY = 4;

    }
}
