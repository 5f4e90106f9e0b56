/*
 * Marks fields with a member-less annotation that is kept at run time, so reflection can find
 * them.
 */
package com.tencent.qqlive.qadconfig.qconfig.parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface QConfigAnno {
}
