/*
 * Declares, on a type, the four fractional edges of a layout region; each edge defaults to -1.
 */
package com.tencent.qqlive.uidetect.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface DisAllowUILayoutConfig {

    float beginXPercent() default -1.0f;
    float beginYPercent() default -1.0f;
    float endXPercent() default -1.0f;
    float endYPercent() default -1.0f;
}
