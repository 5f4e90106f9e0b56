/*
 * Runtime annotation for types or methods that lists strings in value and takes a Scope, which is
 * Scope.SELF by default.
 */
package com.tencent.roc.weaver.base.annotations;

import com.tencent.roc.weaver.base.Scope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface ImplementedInterface {

    String[] value();

    Scope scope() default Scope.SELF;
}
