/*
 * Runtime type annotation whose presence makes UIDetectMethodFinder resolve rules for a view
 * class.
 */
package com.tencent.qqlive.uidetect.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface UIDetectClassParam {

    // Key looked up in the server rule map before the other members are used.
    String name() default "";
    boolean isIllegalWhenPlay() default false;
    float largestSizePercent() default -1.0f;

    int[] illegalBgColors() default {};
    // 检查view位置的信息
    DisAllowUILayoutConfig[] disAllowUILayoutConfig() default {};
}
