/*
 * Runtime-retained marker annotation for methods that declares no members, so only its presence
 * can carry meaning.
 */
package com.tencent.roc.weaver.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface TryCatchHandler {
}
