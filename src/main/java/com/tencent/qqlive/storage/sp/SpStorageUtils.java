/*
 * Returns all entries of a SharedPreferences by first asking the environment's service handler
 * with the target class. It falls back to sp.getAll when there is no handler or the handler
 * returns null, and gives null for a null sp.
 */
package com.tencent.qqlive.storage.sp;

import android.content.SharedPreferences;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

import java.util.Map;

public class SpStorageUtils {
    @SuppressWarnings("unchecked")
    public static Map<String, ?> getAll(SharedPreferences sp, Class<?> target) {
        if (sp == null) {
            return null;
        }
        final QADServiceHandler serviceHandler = AdEnvironment.getServiceHandler();
        Map<String, ?> result = null;
        if (serviceHandler != null) {
            result = serviceHandler.getAll(sp, target);
        }
        // Any non-null handler result is returned as is, even an empty map; only null falls back.
        if (result != null) {
            return result;
        }
        return sp.getAll();
    }
}
