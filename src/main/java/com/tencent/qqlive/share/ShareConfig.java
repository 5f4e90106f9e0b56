/*
 * Holds process-wide static sharing state: the Application, channel and translator from init, the
 * user's open id and token, a time range kept as strings, and a scheme URL. Everything is static,
 * so every caller sees the last value written, and the getters return null until their setter has
 * run.
 */
package com.tencent.qqlive.share;

import android.app.Application;

import com.tencent.qqlive.share.weixin.WeixinShareManager;

public class ShareConfig {

    /** The QQ app id that the QQ SDK is created with, as the older version's business config names it. */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static String userOpenId;
    public static String userToken;
    public static String beginTime;
    public static String endTime;
    public static String channel;
    public static String schemeUrl;

    private static ShareTranslator translator;

    public interface ShareTranslator {
        String translate(String original, String defaultString);
    }

    /**
     * Call this early: getApplication and getChannel return null until it has run, and
     * translateOrDefault falls back to defaults until a translator is supplied.
     */
    public static void init(Application application, String procChannel, ShareTranslator shareTranslator) {
        app = application;
        channel = procChannel;
        translator = shareTranslator;
    }

    /**
     * Besides storing the credentials, it asks WeixinShareManager to check again whether WeChat is
     * installed.
     */
    public static void setAccount(String openId, String accessToken) {
        userOpenId = openId;
        userToken = accessToken;

        // 刷新微信状态
        WeixinShareManager.getInstance().checkWxInstalled();
    }

    /**
     * Keeps the millisecond values as decimal text; for example, begin 1500 is stored as "1500".
     */
    public static void setTimeRange(long begin, long end) {
        beginTime = String.valueOf(begin);
        endTime = String.valueOf(end);
    }

    public static String getChannel() {
        return channel;
    }

    public static Application app;

    public static Application getApplication() {
        return app;
    }

    /**
     * Falls back to defaultString only when no translator is set. Once one is set, the translator
     * decides the result, including for null input.
     */
    public static String translateOrDefault(String original, String defaultString) {
        if (translator == null) {
            return defaultString;
        }
        return translator.translate(original, defaultString);
    }

    public static String getSchemeUrl() {
        return schemeUrl;
    }

    public static void setSchemeUrl(String schemeUrl) {
        ShareConfig.schemeUrl = schemeUrl;
    }
}
