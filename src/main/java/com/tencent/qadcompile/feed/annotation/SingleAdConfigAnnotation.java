package com.tencent.qadcompile.feed.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * One feed ad style, and the ui size styles it is laid out for, that a layout config class serves.
 * Each pair becomes a key "AdFeedStyle$adStyle@uiSizeType$uiSizeStyle" of FeedAdConfigUtils.
 */
@Target({})
@Retention(RetentionPolicy.CLASS)
public @interface SingleAdConfigAnnotation {
    int adStyle();

    int[] uiSizeStyles() default {1};
}
