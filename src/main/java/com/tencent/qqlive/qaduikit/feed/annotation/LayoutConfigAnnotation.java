/*
 * Type annotation, kept in class files, that registers a card with the ad styles and UI size
 * styles it handles.
 */
package com.tencent.qqlive.qaduikit.feed.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 卡片注册的注解
 *
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)

public @interface LayoutConfigAnnotation {
    String[] adStyles();

    String[] uiSizeStyles();
}
