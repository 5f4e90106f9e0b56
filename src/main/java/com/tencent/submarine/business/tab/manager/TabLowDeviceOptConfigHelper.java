/*
 * Reads single values, each with a fallback default, from one JSON config fetched from the
 * A/B-testing SDK under the key config_advertisement_optimization_one_phase. Every typed getter
 * goes through fetch, which first runs a one-time lazy parse of that config and then applies a
 * lookup lambda to the parsed object. If the config could not be parsed, or a lookup throws
 * JSONException, the caller's default is returned instead.
 */
package com.tencent.submarine.business.tab.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 低端机广告优化配置, 配置内容来自 config_advertisement_optimization_one_phase
 * 用法：一个key, 获取一个value
 * TabLowDeviceOptConfigHelper.getConfigXXX(key, defaultValue);
 */
public class TabLowDeviceOptConfigHelper {
    public static final String TAG = "TabLowDeviceOptConfigHelper";

    public static volatile JSONObject sOptConfig;

    /**
     * The method is synchronized, so only one thread parses the config. sInitialized is set before
     * parsing, so a failed parse is never retried. sOptConfig then stays null for the life of the
     * process.
     */
    private static synchronized void checkInit() {
        if (sOptConfig != null || sInitialized) {
            return;
        }

        sInitialized = true;

        try {
            sOptConfig = new JSONObject(TabManagerHelper.getConfigString("config_advertisement_optimization_one_phase"));
            QQLiveLog.i(TAG, "init processId " + android.os.Process.myPid() + "\noptConfig " + sOptConfig);
        } catch (Exception e) {
            QQLiveLog.e(TAG, "failed to init CONFIG_LOW_DEVICE_OPT");
            e.printStackTrace();
        }
    }

    public static volatile boolean sInitialized = false;

    /**
     * fetchKey is passed through to the supplier and is also used in the log lines. defaultValue
     * is returned when there is no parsed config or the supplier throws JSONException.
     */
    private static <T, R> R fetch(T fetchKey, R defaultValue, @NonNull IFetchSupplier<T, R> object) {
        checkInit();
        if (sOptConfig == null) {
            QQLiveLog.e(TAG, "fetch sOptConfig is null, fetchKey " + fetchKey + " , defaultValue " + defaultValue);
            return defaultValue;
        }

        try {
            R v = object.invoke(fetchKey);
            if (Config.isDebug()) {
                QQLiveLog.d(TAG, "fetch sOptConfig key " + fetchKey + " , result " + v);
            }
            return v;
        } catch (JSONException exception) {
            QQLiveLog.e(TAG, " fetchKey " + fetchKey + " , defaultValue " + defaultValue + "\n" + "fetch JSONException " + exception.getMessage());
        }
        return defaultValue;
    }

    public static boolean getConfigBool(@NonNull String key, boolean defaultValue) {
        // The opt* lookups return the given default when the key is missing or its value cannot be
        // converted to the requested type.
        return fetch(key, defaultValue, fetchKey -> sOptConfig.optBoolean(fetchKey, defaultValue));
    }

    public static int getConfigInt(@NonNull String key, int defaultValue) {
        return fetch(key, defaultValue, fetchKey -> sOptConfig.optInt(fetchKey, defaultValue));
    }

    public static double getConfigDouble(@NonNull String key, double defaultValue) {
        return fetch(key, defaultValue, fetchKey -> sOptConfig.optDouble(fetchKey, defaultValue));
    }

    public static long getConfigLong(@NonNull String key, long defaultValue) {
        return fetch(key, defaultValue, fetchKey -> sOptConfig.optLong(fetchKey, defaultValue));
    }

    @Nullable
    public static String getConfigString(@NonNull String key, String defaultValue) {
        return fetch(key, defaultValue, fetchKey -> sOptConfig.optString(fetchKey, defaultValue));
    }

    @Nullable
    public static JSONObject getConfigJSONObject(@NonNull String key, JSONObject defaultValue) {
        // optJSONObject returns null when the key is absent or the value is not an object, so the
        // caller's default is used in that case.
        return fetch(key, defaultValue, fetchKey -> {
            JSONObject jsonObject = sOptConfig.optJSONObject(fetchKey);
            if (jsonObject == null) {
                return defaultValue;
            }
            return jsonObject;
        });
    }

    @Nullable
    public static JSONArray getConfigJSONArray(@NonNull String key, JSONArray defaultValue) {
        return fetch(key, defaultValue, fetchKey -> {
            JSONArray jsonArray = sOptConfig.optJSONArray(fetchKey);
            if (jsonArray == null) {
                return defaultValue;
            }
            return jsonArray;
        });
    }

    /**
     * The supplier may throw JSONException, and fetch turns that into the default value.
     */
    public interface IFetchSupplier<T, R> {
        R invoke(T t) throws JSONException;
    }
}
