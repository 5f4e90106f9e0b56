/*
 * Restricts an int to the NORMAL or TAB constants through IntDef; with SOURCE retention only lint
 * checks it, and nothing remains after compiling.
 */
package com.tencent.qqlive.qadconfig.qconfig.parser;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({QConfigTypeAnno.NORMAL, QConfigTypeAnno.TAB})
public @interface QConfigTypeAnno {
    int NORMAL = 0;
    int TAB = 1;
}
