package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigArrayListString;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;

/**
 * 挂件广告配置 ("pendantAdConfig" section of the common config).
 */
@SuppressWarnings("WeakerAccess")
public class QAdPendantAdConfig {

    @QConfigAnno
    public static QConfigBoolean sOpenStatus = new QConfigBoolean("openStatus", false);

    /** Pages that may show the pendant. */
    @QConfigAnno
    public static QConfigArrayListString sOpenPage = new QConfigArrayListString("openPage");

    /** Start and end ("yyyy-MM-dd HH:mm:ss") of the period that shows the pendant. */
    @QConfigAnno
    public static QConfigArrayListString sOpenPeriod = new QConfigArrayListString("openPeriod");

    @QConfigAnno
    public static QConfigInt sShowTimesPerDay = new QConfigInt("showTimesPerDay", 0);
}
