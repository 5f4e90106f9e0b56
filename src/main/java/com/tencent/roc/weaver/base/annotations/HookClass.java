/*
 * Runtime-retained annotation that pairs a required string value with a Scope, and the Scope is
 * Scope.SELF when left out.
 */
package com.tencent.roc.weaver.base.annotations;

import com.tencent.roc.weaver.base.Scope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 可以做为类注解、也可以做为方法注解。
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HookClass {

    String value();

    Scope scope() default Scope.SELF;

}
