/*
 * A source-retained IntDef: lint checks annotated ints against 1 and 2, and nothing of it remains
 * at runtime.
 */
package com.tencent.qqlive.module.videoreport.dtreport.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DTConfigConstants {
    /**
     * 元素参数格式：1 拍平，2 新闻拍平.
     */
    @IntDef({1, 2})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ElementFormatMode {
    }
}
