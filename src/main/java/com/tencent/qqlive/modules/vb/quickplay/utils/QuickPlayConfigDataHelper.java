/*
 * Holds one process-wide QuickPlayConfigData and exposes its values through static getters. Only
 * parseNetConfig updates it, using a JSON string supplied through IQuickABSConfigCallback. Until a
 * parse succeeds, the getters return whatever QuickPlayConfigData starts with. isEnable combines
 * the function switch with the experiment check; that check returns true unconditionally, so
 * isEnable depends only on the switch.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.qqlive.modules.vb.quickplay.QuickPlayConfigData;
import com.tencent.qqlive.modules.vb.quickplay.export.IQuickABSConfigCallback;

public class QuickPlayConfigDataHelper {

    private static final QuickPlayConfigData mQuickPlayConfigData = new QuickPlayConfigData();

    public static long getHeadRefreshTime() {
        return mQuickPlayConfigData.getHeadRefreshTime();
    }

    public static long getMinEffectiveTime() {
        return mQuickPlayConfigData.getMinEffectiveTime();
    }

    public static int getQuickPlayCacheSize() {
        return mQuickPlayConfigData.getCacheSize();
    }

    public static int getRequestVidSize() {
        return mQuickPlayConfigData.getRequestVidSize();
    }

    public static boolean isEnable() {
        return isFunctionOpen() && isExperimentHit();
    }

    public static boolean isFunctionOpen() {
        // The switch is stored as an int, and only the value 1 counts as open.
        return mQuickPlayConfigData.isFunctionOpen() == 1;
    }

    public static boolean isExperimentHit() {
        return true;
    }

    public static void parseNetConfig(IQuickABSConfigCallback iQuickABSConfigCallback) {
        if (iQuickABSConfigCallback == null) {
            return;
        }
        String jsonConfig = iQuickABSConfigCallback.getUrlDirectTakeConfig();
        QuickPlayLogHelper.log("QuickPlayConfig::jsonConfig:" + jsonConfig);
        // A null callback or empty JSON leaves every current value untouched.
        if (TextUtils.isEmpty(jsonConfig)) {
            return;
        }
        Gson gson = new Gson();
        // Gson throws on malformed JSON, and that exception is not caught here.
        QuickPlayConfigData configData = gson.fromJson(jsonConfig, QuickPlayConfigData.class);
        if (configData == null) {
            return;
        }
        QuickPlayLogHelper.log("QuickPlayConfig::configData:" + configData);
        // The switch is copied unconditionally, so the parsed value replaces the current one even
        // when the JSON leaves it out.
        mQuickPlayConfigData.setFunctionOpen(configData.isFunctionOpen());
        long minEffectiveTime = configData.getMinEffectiveTime();
        long headRefreshTime = configData.getHeadRefreshTime();
        int cacheSize = configData.getCacheSize();
        int requestVidSize = configData.getRequestVidSize();
        // Numeric fields are copied only when positive, so a zero, negative or absent value keeps
        // the previous setting.
        if (minEffectiveTime > 0) {
            mQuickPlayConfigData.setMinEffectiveTime(minEffectiveTime);
        }
        if (headRefreshTime > 0) {
            mQuickPlayConfigData.setHeadRefreshTime(headRefreshTime);
        }
        if (cacheSize > 0) {
            mQuickPlayConfigData.setCacheSize(cacheSize);
        }
        if (requestVidSize > 0) {
            mQuickPlayConfigData.setRequestVidSize(requestVidSize);
        }

    }

}
