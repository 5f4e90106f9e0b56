/*
 * Keeps a map of template id to enabled flag, held by the common config manager, and persists it
 * as a JSON object string. The loader turns the stored string back into that map, and the setter
 * updates the same in-memory map before writing all of it back to storage.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.common.QAdConfigParser;
import com.tencent.qqlive.qadstorage.QADStorage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;


import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.qqlive.qconfigparser.BaseParserLoader;

public class QAdDynamicConfig {
    public static final String DYNAMIC_CONFIG_KEY = "templateConfig";

    /**
     * Returns the stored flag when the shared map exists and has an entry for id; otherwise
     * returns defaultEnable.
     */
    public static boolean getDynamicSplashConfig(@NonNull String id, boolean defaultEnable) {
        HashMap<String, Boolean> dynamicTemplateConfig = QAdCommonConfigManager.shareInstance().getDynamicTemplateConfig();
        if (dynamicTemplateConfig != null && dynamicTemplateConfig.get(id) != null) {
            return dynamicTemplateConfig.get(id);
        }
        return defaultEnable;
    }

    public static class DynamicEnableMapParserLoader extends BaseParserLoader {
        @Override
        public String parserJSONToCache(@NonNull JSONObject object, @NonNull String key, Object defaultParams) {
            return object.optString(key);
        }

        @Override
        public Object loadCacheToMemory(String cache, Object defaultParams) {
            return loadDynamicSplashEnableMap(cache);
        }
    }

    /**
     * Example: {"a":false,"b":"x"} gives a=false and b=true, because optBoolean falls back to true
     * for values it cannot read as a boolean. Empty input or malformed JSON gives an empty map.
     */
    public static HashMap<String, Boolean> loadDynamicSplashEnableMap(String cacheString) {
        HashMap<String, Boolean> enableMap = new HashMap<>();
        if (!TextUtils.isEmpty(cacheString)) {
            try {
                JSONObject object = new JSONObject(cacheString);
                Iterator<String> iterator = object.keys();
                while (iterator != null && iterator.hasNext()) {
                    String key = iterator.next();
                    enableMap.put(key, object.optBoolean(key, true));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return enableMap;
    }

    /**
     * Does nothing when the shared map is null or already holds the same value for id.
     */
    public static void putDynamicSplashEnable(@NonNull String id, boolean enable) {
        HashMap<String, Boolean> dynamicTemplateConfig = QAdCommonConfigManager.shareInstance().getDynamicTemplateConfig();
        if (dynamicTemplateConfig != null && (dynamicTemplateConfig.get(id) == null || dynamicTemplateConfig.get(id) != enable)) {
            // Updates the shared map in place, so later reads see the change before it is stored.
            dynamicTemplateConfig.put(id, enable);
            try {
                JSONObject jsonObject = new JSONObject();
                Iterator<Map.Entry<String, Boolean>> iterator = dynamicTemplateConfig.entrySet().iterator();
                while (iterator != null && iterator.hasNext()) {
                    Map.Entry<String, Boolean> entry = iterator.next();
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
                // Writes the whole map, not just this entry, under the key derived from
                // DYNAMIC_CONFIG_KEY.
                QADStorage.putString(QAdConfigParser.getNewKey(DYNAMIC_CONFIG_KEY), jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
