/*
 * Runtime method annotation with a required isOnMethodEnter flag and a needSkipOriginMethod flag
 * that stays false unless set.
 */
package com.tencent.roc.weaver.base.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HookImplInit {

    boolean isOnMethodEnter();

    boolean needSkipOriginMethod() default false;
}
