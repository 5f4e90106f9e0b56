/*
 * Integer route codes that ReportDataUtils compares against: direct URL download or the YYB route.
 */
package com.tencent.qqlive.bridge.info.download;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface QADDownloadRoute {

    int DOWNLOAD_TYPE_URL = 0x0;//直接下载
    int DOWNLOAD_TYPE_YYB = 0x1;//走应用宝下载
}
