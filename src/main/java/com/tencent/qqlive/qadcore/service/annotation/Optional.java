package com.tencent.qqlive.qadcore.service.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a host service method that the host app may leave as a no-op.
 */
@Documented
@Target(ElementType.METHOD)
public @interface Optional {
}
