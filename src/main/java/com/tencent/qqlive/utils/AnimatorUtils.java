package com.tencent.qqlive.utils;

import android.animation.ObjectAnimator;
import android.util.Log;

/**
 * 封装属性动画创建的方法
 */
public class AnimatorUtils {

    /**
     * A null target is only logged with a stack trace; the animator is still created with it.
     */
    public static ObjectAnimator createFloatAnimator(Object target, String propertyName, float... values) {
        AccountStorage.log("ObjectAnimatorUtils", "ofFloat target:" + target + " propertyName:" + propertyName + "  " + values);
        if (target == null) {
            Exception e = new Exception();
            AccountStorage.log("target is null" + Log.getStackTraceString(e));
            Log.i("ObjectAnimatorUtils", "target is null", e);
            AccountStorage.log("ObjectAnimatorUtils", "target is null", e);
        }
        return ObjectAnimator.ofFloat(target, propertyName, values);
    }
}
