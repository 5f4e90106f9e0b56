/*
 * Stateless helpers for mini program launches: a success test on the launch error code, and a
 * builder for the extData JSON string handed to the mini program.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive.wechat;

import android.text.TextUtils;

import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉起小程序的辅助方法：拉起结果判断和透传给小程序的 extData。
 */
public class AdOpenMiniProgramUtils {
    private static final String TAG = "AdOpenMiniProgramUtils";

    /**
     * 0 内联拉起成功，1 外链拉起成功，2 内联失败后外链拉起成功；其余均为失败。
     */
    public static boolean isSuccess(int errCode) {
        return errCode == 0 || errCode == 1 || errCode == 2;
    }

    public static String makeExtraJson(boolean isMiniProgram, String token, String adTraceData) {
        // Same as the four-argument form, with no package info.
        return makeExtraJson(isMiniProgram, token, adTraceData, null);
    }

    /**
     * 小程序的 extData 带 token 与 adTraceData；小游戏只带 adTraceData。有预下载包时附上包信息。
     */
    public static String makeExtraJson(boolean isMiniProgram, String token, String adTraceData, String packageInfo) {
        // Failures are swallowed. If packageInfo is not a valid JSON array, the exception is
        // logged and the keys put so far are still returned, so the result is never null. With
        // every input empty, the result is an empty JSON object.
        JSONObject json = new JSONObject();
        try {
            if (isMiniProgram && !TextUtils.isEmpty(token)) {
                json.put("token", token);
            }
            if (!TextUtils.isEmpty(adTraceData)) {
                json.put("adTraceData", adTraceData);
            }
            if (!TextUtils.isEmpty(packageInfo)) {
                // packageInfo is parsed, so it is nested as a real array rather than as a quoted
                // string.
                json.put("packageInfo", new JSONArray(packageInfo));
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e, "makeExtraJson error");
        }
        return json.toString();
    }
}
