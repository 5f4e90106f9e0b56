/*
 * Gives typed reads of remote config by key; each read takes a default value for the
 * implementation to fall back on.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import org.json.JSONObject;

/**
 * 远程开关配置
 */
public interface IVBPBTabConfig {
    boolean getConfigBool(String key, boolean defaultValue);

    int getConfigInt(String key, int defaultValue);

    JSONObject getConfigJSONObject(String key, JSONObject defaultValue);

    String getConfigString(String key, String defaultValue);
}
