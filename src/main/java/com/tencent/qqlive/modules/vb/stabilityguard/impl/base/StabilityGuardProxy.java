/*
 * Routes stability guard persistence and background work through an injected IStabilityGuardProxy
 * when one is set. Otherwise it uses a private SharedPreferences file "RDefense_refs" and
 * SGThreadPool. Every value is stored as a string, with ints and JSON objects serialized on write
 * and parsed on read. Each call checks the proxy separately, so the proxy should be set before
 * use: data written to one store is not visible through the other.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.export.IStabilityGuardProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class StabilityGuardProxy {

    private static final String TAG = "StabilityGuardProxy";

    private static final String SP_NAME = "RDefense_refs";

    /**
     * Created lazily on the first fallback access. StabilityGuardGlobalConfig.getAppContext() must
     * be non-null by then.
     */
    private static SharedPreferences sSharedPreferences;
    private static IStabilityGuardProxy sStabilityGuardProxy;

    public static void setProxy(IStabilityGuardProxy proxy) {
        sStabilityGuardProxy = proxy;
    }

    public static void execComputationalTask(Runnable runnable) {
        if (sStabilityGuardProxy != null) {
            sStabilityGuardProxy.execComputationalTask(runnable);
        } else {
            // Computational and IO work go to different SGThreadPool entry points when no proxy is
            // set.
            SGThreadPool.execute(runnable);
        }
    }

    public static void execIOTask(Runnable runnable) {
        if (sStabilityGuardProxy != null) {
            sStabilityGuardProxy.execIOTask(runnable);
        } else {
            SGThreadPool.executeIO(runnable);
        }
    }

    public static void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public static void putJSONObject(String key, JSONObject value) {
        // A null object deletes the key instead of storing a string.
        if (value == null) {
            removeKey(key);
            return;
        }
        putString(key, value.toString());
    }

    public static void putString(String key, String value) {
        if (sStabilityGuardProxy != null) {
            sStabilityGuardProxy.put(key, value);
        } else {
            if (sSharedPreferences == null) {
                sSharedPreferences = StabilityGuardGlobalConfig.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            }
            sSharedPreferences.edit().putString(key, value).apply();
        }
    }

    public static void removeKey(String key) {
        if (sStabilityGuardProxy != null) {
            sStabilityGuardProxy.remove(key);
        } else {
            if (sSharedPreferences == null) {
                sSharedPreferences = StabilityGuardGlobalConfig.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            }
            sSharedPreferences.edit().remove(key).apply();
        }
    }

    public static int getInt(String key, int defaultValue) {
        try {
            // The default is passed as a string and parsed again. A stored non-numeric value such
            // as "abc", or a null returned by the proxy, makes parseInt throw, and the error is
            // logged before defaultValue is returned.
            String value = getString(key, String.valueOf(defaultValue));
            return Integer.parseInt(value);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
        return defaultValue;
    }

    public static JSONObject getJSONObject(String key, String defaultValue) {
        String value = getString(key, defaultValue);
        // A missing or empty value yields null, not an empty JSONObject.
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        JSONObject result = null;
        try {
            result = new JSONObject(value);
        } catch (JSONException e) {
            SGLogger.e(TAG, e);
        }
        return result;
    }

    public static String getString(String key, String defaultValue) {
        String result = null;
        if (sStabilityGuardProxy != null) {
            result = sStabilityGuardProxy.getString(key, defaultValue);
        } else {
            if (sSharedPreferences == null) {
                sSharedPreferences = StabilityGuardGlobalConfig.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            }
            result = sSharedPreferences.getString(key, defaultValue);
        }
        return result;
    }

    public static Activity getTopActivity() {
        if (sStabilityGuardProxy != null) {
            // Without a proxy there is no way to find the top activity, so null is returned.
            return sStabilityGuardProxy.getTopActivity();
        }
        return null;
    }

}
