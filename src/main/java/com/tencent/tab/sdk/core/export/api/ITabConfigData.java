package com.tencent.tab.sdk.core.export.api;

import com.tencent.tab.sdk.core.impl.TabConfigInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads remote config values by key; a key with no value gives the DEFAULT_VALUE_* of its type
 * (or the default the app configured).
 */
public interface ITabConfigData {
    String DEFAULT_VALUE_STRING = "";
    byte[] DEFAULT_VALUE_BYTES = null;
    JSONArray DEFAULT_VALUE_JSON_ARRAY = null;
    JSONObject DEFAULT_VALUE_JSON_OBJECT = null;

    TabConfigInfo getConfigInfoByKey(String key);

    TabConfigInfo getConfigInfoByKey(String key, boolean autoCallReport);

    String getStringByKey(String key);

    byte[] getBytesByKey(String key);

    boolean getBoolByKey(String key);

    int getIntByKey(String key);

    long getLongByKey(String key);

    float getFloatByKey(String key);

    double getDoubleByKey(String key);

    JSONArray getJSONArrayByKey(String key);

    JSONObject getJSONObjectByKey(String key);
}
