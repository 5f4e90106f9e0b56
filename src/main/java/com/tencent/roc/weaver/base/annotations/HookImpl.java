package com.tencent.roc.weaver.base.annotations;

import com.tencent.roc.weaver.base.Scope;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that replaces the method named by value in the classes that the
 * accompanying HookClass or ImplementedInterface selects. mayCreateSuper lets the weaver add the
 * overriding method to a matched class that does not declare it.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface HookImpl {

    String value();

    Scope scope() default Scope.SELF;

    boolean mayCreateSuper() default false;
}
