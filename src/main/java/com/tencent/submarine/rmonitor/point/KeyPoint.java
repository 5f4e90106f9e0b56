/*
 * String constants naming key points, kept only in source, usable as the keys that KeyPointManager
 * takes.
 */
package com.tencent.submarine.rmonitor.point;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 关键点的放这里
 */
@Retention(RetentionPolicy.SOURCE)
public @interface KeyPoint {
    String LAUNCH_CHAIN = "launch_chain";
    String TAKE_QIMEI = "take_qimei";
    String TAKE_TAB = "take_tab";
}
