/*
 * Integer codes telling whether a download comes from a native ad or an H5 page.
 */
package com.tencent.qqlive.bridge.info.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 下载场景
 */
@Retention(RetentionPolicy.CLASS)
public @interface QADDownloadSceneType {

    int NATIVE = 0;//正常native广告
    int H5 = 1;//h5场景
}
