/*
 * Turns a JSON object into `MiniProgramParams` and offers two null-tolerant string helpers. The
 * parser fills both the QQ and the WX data objects from the same JSON, whatever the platform says.
 */
package com.tencent.qqlive.openminiprogram.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.data.QQMiniProgramData;
import com.tencent.qqlive.openminiprogram.data.WXMiniProgramData;

import org.json.JSONObject;

public class OpenMiniProgramUtils {

    /**
     * `optString` gives "" for absent keys, so every field set here is non-null; only a null
     * `json` gives null. Key spellings vary in case ("qqscheme" and "wxaappid" against "extMsg"
     * and "openType") and must match exactly.
     */
    @Nullable
    public static MiniProgramParams parseMiniProgramParams(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        MiniProgramParams params = new MiniProgramParams();
        String platform = json.optString("platform");
        String openType = json.optString("openType");
        String qqScheme = json.optString("qqscheme");
        String miniProgramType = json.optString("miniprogramtype");
        String userName = json.optString("username");
        String appId = json.optString("wxaappid");
        String extMsg = json.optString("extMsg");
        String path = json.optString("path");
        params.setPlatform(platform);
        params.setOpenType(openType);
        QQMiniProgramData qqMiniProgramData = new QQMiniProgramData();
        qqMiniProgramData.setQQScheme(qqScheme);
        params.setQQMiniProgramData(qqMiniProgramData);
        WXMiniProgramData wxMiniProgramData = new WXMiniProgramData();
        wxMiniProgramData.setMiniProgramType(miniProgramType);
        wxMiniProgramData.setUsername(userName);
        wxMiniProgramData.setWxaAppId(appId);
        wxMiniProgramData.setExtMsg(extMsg);
        wxMiniProgramData.setPath(path);
        params.setWXMiniProgramData(wxMiniProgramData);
        return params;
    }

    /**
     * Returns `defaultV` for null, empty, non-numeric or out-of-range text. For example, "42"
     * gives 42, while "4x" and "2147483648" give `defaultV`.
     */
    public static int toInt(String value, int defaultV) {
        if (TextUtils.isEmpty(value)) {
            return defaultV;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultV;
        }
    }

    /**
     * Turns null into "" and leaves other strings unchanged.
     */
    @NonNull
    public static String getSafeString(@Nullable String value) {
        return value == null ? "" : value;
    }
}
