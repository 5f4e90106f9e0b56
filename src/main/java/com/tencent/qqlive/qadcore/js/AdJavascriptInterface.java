/*
 * A method annotation kept at runtime. It has no members, so reflection can only test whether it
 * is present.
 */
package com.tencent.qqlive.qadcore.js;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AdJavascriptInterface {
}
