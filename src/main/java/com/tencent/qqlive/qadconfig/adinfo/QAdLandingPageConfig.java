package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigString;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;

/**
 * 落地页相关配置 ("landingPageConfig" section of the common config).
 */
@SuppressWarnings("WeakerAccess")
public class QAdLandingPageConfig {

    /** Whether the landing page web client handles a crashed render process itself. */
    @QConfigAnno
    public static QConfigBoolean sWebClientRenderProcessToggle = new QConfigBoolean("webClientRenderProcessToggle", false);

    /** 1 opens the split page in its new form. */
    @QConfigAnno
    public static QConfigInt sSplitPageType = new QConfigInt("splitPageType", 0);

    /** Script injected into landing pages to measure their performance. */
    @QConfigAnno
    public static QConfigString sPerformanceJsUrl = new QConfigString("performanceJsUrl", "");
}
