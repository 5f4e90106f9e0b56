/*
 * Persists the serialized config string in a single private SharedPreferences entry, using the
 * application context that AbCloudConfig holds.
 */
package com.tencent.qqlive.abconfig.store;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.tencent.qqlive.abconfig.AbCloudConfig;

public class AbConfigCache {

    private static final String SP_FILE = "ab_cloud_config_sp";

    private static final String KEY_JSON = "ab_json";

    protected static String readJson() {
        // Returns null before init stores a context, and an empty string when nothing was saved;
        // loadCache treats both as no cache.
        if (AbCloudConfig.getContext() == null) {
            return null;
        }
        SharedPreferences sp = AbCloudConfig.getContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        return sp.getString(KEY_JSON, "");
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    protected static void writeJson(String json) {
        if (AbCloudConfig.getContext() == null) {
            return;
        }
        SharedPreferences sp = AbCloudConfig.getContext().getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor e = sp.edit();
        e.putString(KEY_JSON, json);
        // apply writes asynchronously, so the call returns before the data is on disk.
        e.apply();
    }
}
