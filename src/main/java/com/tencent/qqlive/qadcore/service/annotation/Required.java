package com.tencent.qqlive.qadcore.service.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a host service method that the host app must implement.
 */
@Documented
@Target(ElementType.METHOD)
public @interface Required {
}
