/*
 * Source-retained int constants marking whether the H5 half page opens or closes.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * H5半屏开启、关闭消息
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdHalfPageMsg {
    int OPEN = 1;
    int CLOSE = 2;
}
