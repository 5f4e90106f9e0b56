/*
 * Declares lookups of configuration values by string key, as JSON object, string, boolean or int,
 * each taking a caller-supplied default.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import org.json.JSONObject;

public interface IVBTabConfig {
    JSONObject getConfigJSONObject(String key, JSONObject defVal);

    String getConfigString(String key, String defVal);

    boolean getConfigBool(String key, boolean defVal);

    int getConfigInt(String key, int defVal);
}
