package com.tencent.rmonitor.base.reporter.builder;

import com.tencent.rmonitor.base.config.data.DefaultRPluginConfigMng;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.meta.UserMeta;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the common part of a report's parameters.
 */
public class ReportDataBuilder {

    /**
     * The name a plugin is configured under ("plugin_<id>" for an id with no configuration).
     */
    public static String getPluginName(int pluginId) {
        return DefaultRPluginConfigMng.getDefaultConfig(pluginId).name;
    }

    /**
     * The report's type and sub type, with the app and user it comes from.
     */
    public static JSONObject makeParam(String baseType, String subType) throws JSONException {
        JSONObject param = new JSONObject();
        UserMeta userMeta = BaseInfo.userMeta;
        param.put("app_id", userMeta.appId);
        param.put("app_key", userMeta.appKey);
        param.put("app_version", userMeta.appVersion);
        param.put("uin", userMeta.uin);
        param.put("device_id", userMeta.deviceId);
        param.put("base_type", baseType);
        param.put("sub_type", subType);
        param.put("event_time", System.currentTimeMillis());
        return param;
    }
}
