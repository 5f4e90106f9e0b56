/*
 * Builds float property animators through ObjectAnimator.ofFloat and logs each request with its
 * target and property name. A null target is not rejected: it is logged with a captured stack
 * trace through both SLog and Log, and is still passed on to ofFloat.
 */
package com.tencent.qqlive.utils;

import android.animation.ObjectAnimator;
import android.util.Log;

import com.tencent.qqlive.qaduikit.SLog;

/**
 * 封装属性动画创建的方法
 */
public class AnimatorUtils {

    public static ObjectAnimator createFloatAnimator(Object target, String propertyName, float... values) {
        SLog.e("ObjectAnimatorUtils", "ofFloat target:" + target + " propertyName:" + propertyName + "  " + values);
        if (target == null) {
            Exception e = new Exception();
            SLog.e("target is null" + Log.getStackTraceString(e));
            Log.i("ObjectAnimatorUtils", "target is null", e);
            SLog.e("ObjectAnimatorUtils", "target is null", e);
        }
        return ObjectAnimator.ofFloat(target, propertyName, values);
    }
}
