/*
 * Holds the source-only int constants for the cast state: 0 for no casting and 1 for successful
 * DLNA casting.
 */
package com.tencent.qqlive.mediaad.controller.dlna;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DlnaAdDefine {

    @Retention(RetentionPolicy.SOURCE)
    public @interface QADCastType {
        // 未投屏
        int QAD_CAST_TYPE_NONE = 0;
        // DLNA 投屏成功
        int QAD_CAST_TYPE_DLNA_SUCC = 1;
    }
}
