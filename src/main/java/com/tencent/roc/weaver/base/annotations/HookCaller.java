/*
 * Runtime method annotation listing one or more string names, with globalProxyClass true and
 * createMethodParams false unless set otherwise.
 */
package com.tencent.roc.weaver.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HookCaller {

    String[] value();

    boolean globalProxyClass() default true;

    boolean createMethodParams() default false;
}
