package com.tencent.qqlive.qadsplash.report.chaininfo.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片类型
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface PicType {
    //未知
    String UNKNOWN = "";
    //sharp
    String SHARP = "sharp";
    //webp
    String WEBP = "webp";
    //png
    String PNG = "png";
}
