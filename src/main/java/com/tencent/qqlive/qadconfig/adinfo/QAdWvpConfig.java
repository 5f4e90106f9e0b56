/*
 * Switches for landing-page preloading, each a static QConfig holder registered through
 * @QConfigAnno under a string key and created once when the class loads, so every reader shares
 * it. The material valid time defaults to 28800 seconds, which is eight hours.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;
import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigString;
import com.tencent.qqlive.qadconfig.qconfig.parser.QConfigAnno;

/**
 * sEnforceSysWebview passes no default, so its starting value comes from the one-argument
 * QConfigBoolean constructor.
 */
public class QAdWvpConfig {

    /**
     * 是否开启落地页预加载能力
     */
    @QConfigAnno
    public static QConfigBoolean sEnableLandingPagePreload = new QConfigBoolean("enableLandingPagePreload", true);

    /**
     * 落地页预加载类型
     */
    @QConfigAnno
    public static QConfigString sLandingPagePreloadType = new QConfigString("landingPagePreloadType", "");

    /**
     * 落地页预加载信息/物料的有效时间 单位：秒
     */
    @QConfigAnno
    public static QConfigInt sLandingPagePreloadMaterialValidTime = new QConfigInt("landingPagePreloadMaterialValidTime", 28800);

    /**
     * 仅wifi预加载/异步cgi静默预加载（QAd_onlyWifi）
     */
    @QConfigAnno
    public static QConfigBoolean sOnlyWifi = new QConfigBoolean("onlyWifi", true);

    /**
     * 强制使用系统webview容器打开落地页
     */
    @QConfigAnno
    public static QConfigBoolean sEnforceSysWebview = new QConfigBoolean("enforceSysWebview");
}
