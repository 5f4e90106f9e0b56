package com.tencent.videolite.android.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.videolite.android.ad.report.base.request.RequestCallback;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Map;

/**
 * The ad module's checks and its report request (a plain GET of the report URL).
 */
public class AdDebugHelper {

    /** A request that could not be sent answers this code. */
    public static final int ERROR_REQUEST_FAILED = -1;

    private static final int TIMEOUT_MS = 10000;

    private static Context context;

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    /**
     * Set by AdSettings.init; until then the program's application context.
     */
    public static Context getContext() {
        if (context == null) {
            init(AppGlobals.getAppContext());
        }
        return context;
    }

    /** The ad module's named preferences store. */
    public static SharedPreferences getSharedPreferences(String name) {
        return getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static boolean isListEmpty(Collection<?> list) {
        return isEmpty(list);
    }

    public static int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** An Android id is valid when it is set and is not the emulators' well-known one or all zeros. */
    public static boolean isValidAndroidId(String androidId) {
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            return false;
        }
        return !androidId.matches("0+");
    }

    /**
     * GETs the URL on the calling thread; the callback gets 0 and the body on HTTP 2xx, else the
     * HTTP status (or ERROR_REQUEST_FAILED) and null.
     */
    public static void sendRequest(String url, RequestCallback callback) {
        int error;
        String result = null;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                in.close();
                result = out.toString("UTF-8");
                error = 0;
            } else {
                error = code;
            }
        } catch (Exception e) {
            error = ERROR_REQUEST_FAILED;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (callback != null) {
            callback.onResult(error, result);
        }
    }
}
