/*
 * Runtime annotation for types or methods whose string array value defaults to empty, so it can be
 * written bare as @Skip.
 */
package com.tencent.roc.weaver.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface Skip {

    String[] value() default {};
}
