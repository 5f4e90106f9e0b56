/*
 * Declares five static string entries for the ad server domains and reporting endpoints, each
 * marked with @QConfigAnno and built from a key and an initial URL.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigString;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;

@SuppressWarnings("WeakerAccess")
public class QAdServerInfoConfig {

    /**
     * Both domain defaults hold only a scheme and host. The three report URLs below include a
     * path, and two of them also carry a query part.
     */
    @QConfigAnno
    public static QConfigString sPrerollAdDomain = new QConfigString("prerollAdDomain", "https://lives.l.qq.com");

    @QConfigAnno
    public static QConfigString sAdServerDomain = new QConfigString("adServerDomain", "https://news.l.qq.com");

    @QConfigAnno
    public static QConfigString sDp3ServerUrl = new QConfigString("dp3ServerUrl", "https://dp3.qq.com/stdlog");

    @QConfigAnno
    public static QConfigString sWisdomServerUrl = new QConfigString("wisdomServerUrl", "https://p.l.qq.com/ping?t=s");

    @QConfigAnno
    public static QConfigString sEmptyReportUrl = new QConfigString("emptyReportUrl", "https://p.l.qq.com/p?");
}
