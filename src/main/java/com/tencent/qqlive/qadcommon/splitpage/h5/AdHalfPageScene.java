/*
 * Source-retained int constants for the half-page scene; BIG_LIVE skips portrait container
 * resizing.
 */
package com.tencent.qqlive.qadcommon.splitpage.h5;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdHalfPageScene {
    int UNKNOWN = 0;
    int BIG_LIVE = 1;
    int OLD_LIVE = 2;
}
