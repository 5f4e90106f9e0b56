/*
 * Requests a module's update info over HTTP and turns the JSON reply into a TVKModuleInfo.
 * requestModuleInfo validates its arguments, gets the request URL from TVKModuleUrlBuilder, and
 * calls requestWithRetry for a synchronous GET. It then requires a top-level "code" of 0 and hands
 * the "data" string to ModuleUpdateUtil.parseModuleInfo. Bad input, no response, a non-zero code
 * or malformed JSON all give null.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.tvkplayer.moduleupdate.api.TVKModuleInfo;
import com.tencent.qqlive.tvkplayer.tools.http.ITVKHttpProcessor;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKHttpProcessorHolder;
import com.tencent.qqlive.tvkplayer.tools.utils.TVKLog;

import java.io.IOException;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public class TVKModuleInfoRequest {
    private static final String TAG = "TPModuleU[TVKModuleInfoRequest]";
    /**
     * Total attempts, not extra retries, so the GET is tried at most twice.
     */
    private static final int MAX_RETRIES = 2;
    /**
     * Timeout passed to each attempt, not to the whole retry loop.
     */
    private static final int TIMEOUT_MS = 5000;

    private Context context;
    public TVKModuleInfoRequest(@NonNull  Context context) {
        this.context = context;
    }

    private boolean isInvalidParams(@NonNull String url, @NonNull String cpuArch, @NonNull String moduleName, @NonNull String currentVersion) {
        return TextUtils.isEmpty(url) ||
                TextUtils.isEmpty(cpuArch) ||
                TextUtils.isEmpty(moduleName) ||
                TextUtils.isEmpty(currentVersion);
    }


    public TVKModuleInfo requestModuleInfo(@NonNull String url, @NonNull String moduleName,@NonNull String currentVersion, @NonNull String cpuArch) {
        if (isInvalidParams(url, cpuArch, moduleName, currentVersion)) {
            TVKLog.warn(TAG, "getRemoteModuleInfo invalid param, url:" + url
                    + ", cpuArch:" + cpuArch + ", moduleName:" + moduleName
                    + ", moduleVersion:" + currentVersion);
            return null;
        }

        // The query URL comes from the builder, so the url argument is only checked for emptiness
        // on this path.
        String requestUrl = new TVKModuleUrlBuilder(context).buildConfigUrl(url, moduleName, currentVersion);
        TVKLog.info(TAG, "getRemoteModuleInfo requestUrl:" + requestUrl);

        ITVKHttpProcessor.HttpResponse response = requestWithRetry(requestUrl);
        if (response == null) {
            TVKLog.warn(TAG, "getRemoteModuleInfo response == null, return null");
            return null;
        }

        try {
            String responseString = new String(response.data, Charset.forName("UTF-8"));
            JSONObject root = new JSONObject(responseString);
            // getInt and getString throw JSONException when a key is missing or has the wrong
            // type; the catch below turns that into null, just like a non-zero code.
            int errorCode = root.getInt("code");

            if (errorCode != 0) {
                TVKLog.warn(TAG, "getRemoteModuleInfo wuJiRet == " + errorCode + ", return null");
                return null;
            }

            String data = root.getString("data");
            // Only the "data" field, read as a string, is parsed, filtered by the module name and
            // CPU arch.
            return ModuleUpdateUtil.parseModuleInfo(data, moduleName, cpuArch);

        } catch (JSONException e) {
            TVKLog.printException(TAG, e);
            return null;
        }
    }

    private ITVKHttpProcessor.HttpResponse requestWithRetry(String requestUrl) {
        ITVKHttpProcessor.HttpResponse response = null;
        // Stops at the first non-null response; an IOException or a null result moves on to the
        // next attempt, and null comes back if every attempt fails.
        for (int i = 0; i < MAX_RETRIES; i++) {
            try {
                response = TVKHttpProcessorHolder.getInstance().getSync(requestUrl, null, TIMEOUT_MS);
                if (response != null) break;
            } catch (IOException e) {
                TVKLog.printException(TAG, e);
            }
        }
        return response;
    }
}
