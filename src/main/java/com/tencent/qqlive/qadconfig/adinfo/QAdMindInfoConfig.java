/*
 * Declares four static QConfig entries for video mind-map requests, each marked with @QConfigAnno
 * and built from a key and an initial value: one int platform code and three strings.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigString;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;

/**
 * @brief 视频脑图配置
 */
@SuppressWarnings("WeakerAccess")
public class QAdMindInfoConfig {
    @QConfigAnno
    public static QConfigInt sPlatForm = new QConfigInt("platForm", 10403);
    @QConfigAnno
    public static QConfigString sClientVersion = new QConfigString("clientVersion", "1.0");
    @QConfigAnno
    public static QConfigString sEncryptVersion = new QConfigString("encryptVersion", "1.0");
    /**
     * The initial value already contains a query string and ends with an ampersand.
     */
    @QConfigAnno
    public static QConfigString sMediaServer = new QConfigString("mediaServer", "https://vv.video.qq.com/getvmind?otype=xml&");
}
