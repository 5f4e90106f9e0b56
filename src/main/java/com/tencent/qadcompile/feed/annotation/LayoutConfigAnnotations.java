package com.tencent.qadcompile.feed.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Registers a layout config class for the feed ad styles it lists (see FeedAdConfigUtils).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface LayoutConfigAnnotations {
    SingleAdConfigAnnotation[] value();
}
