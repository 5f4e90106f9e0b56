/*
 * Source-retained int constants that mark whether a file was loaded locally (0) or from the
 * network (1).
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件加载来源
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface FileLoadType {
    int LOCAL = 0;
    int NET = 1;
}
