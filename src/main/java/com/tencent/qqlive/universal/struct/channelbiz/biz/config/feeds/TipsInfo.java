/*
 * Describes a tip through four accessors: a type limited to four int constants, a title, a
 * subtitle and a drawable resource id.
 */
package com.tencent.qqlive.universal.struct.channelbiz.biz.config.feeds;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface TipsInfo {
    /**
     * Source retention means only lint checks these values; nothing is enforced at runtime.
     */
    @IntDef({TipsType.NONE, TipsType.COMMON_ERROR, TipsType.NET_ERROR, TipsType.EMPTY_DATA_WARN})
    @Retention(RetentionPolicy.SOURCE)
    @interface TipsType {
        int NONE = 0;
        int COMMON_ERROR = 1;
        int NET_ERROR = 2;
        int EMPTY_DATA_WARN = 3;
    }

    int tipsType();

    String tipsTitle();

    String tipsSubtitle();

    @DrawableRes
    int iconRes();
}
