/*
 * Runtime-retained method annotation whose only member is a required string value, given without a
 * default.
 */
package com.tencent.roc.weaver.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({java.lang.annotation.ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface NameRegex {

    String value();
}
