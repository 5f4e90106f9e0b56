/*
 * Source-retained IntDef of focus ad animation types: 0 means no animation and 1 an interactive
 * one.
 */
package com.tencent.qqlive.qadfocus.animation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Focus广告动画类型
 */
@IntDef({FocusAdAnimationType.NO_ANIM, FocusAdAnimationType.INTERACT_ANIM})
@Retention(RetentionPolicy.SOURCE)
public @interface FocusAdAnimationType {
    int NO_ANIM = 0;
    int INTERACT_ANIM = 1;
}
