/*
 * Runtime marker for public boolean methods; UIDetectMethodFinder turns each one into an extra
 * detect rule.
 */
package com.tencent.qqlive.uidetect.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface UIDetectMethodParam {
}
