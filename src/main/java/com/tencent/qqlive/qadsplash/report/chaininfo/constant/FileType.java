package com.tencent.qqlive.qadsplash.report.chaininfo.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文件类型
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface FileType {
    //未知
    int UNKNOWN = 0;
    //视频
    int VIDEO = 1;
    //图片
    int IMAGE = 2;
    //h5
    int H5 = 3;
}
