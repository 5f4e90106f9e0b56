/*
 * Source-retained int constants naming why the H5 half-screen page was closed.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 关闭H5二屏的原因
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdHalfPageCloseReason {
    int CLICK = 1;
    int OTHER = 2;
}
