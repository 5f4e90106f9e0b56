/*
 * Runtime-retained annotation for parameters that carries one required string value and declares
 * the constant INDEX.
 */
package com.tencent.roc.weaver.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassOf {

    String INDEX = "index";

    String value();
}
