/*
 * Declares the operations an SDK bootstrap implementation exposes: initialisation from a Context,
 * app key and qua string (optionally with a guid), setters for config, identity and debug state,
 * queries for SDK, player-core and platform details, and registration of the log, log-report and
 * network-utility listener types declared in TVKSDKMgr.
 */
package com.tencent.qqlive.multimedia.tvkcommon.api;

import android.content.Context;

import com.tencent.qqlive.multimedia.TVKSDKMgr;

import java.util.Map;

public interface ITVKSDKInitBridge {
    void initSdk(Context context, String appKey, String qua);

    void initSdkWithGuid(Context context, String appKey, String qua, String guid);

    void setSdkConfig(String config);

    void setDebugEnable(boolean enable);

    void setHostConfigBeforeInitSDK(String hostConfig);

    void setQUA(String qua);

    void setUpc(String upc);

    void setGuid(String guid);

    void setExtraMapInfo(String key, Object value);

    Map<String, String> getRequestParamsMap(Map<String, String> params);

    String getSdkVersion();

    String getPlayerCoreVersion();

    int getPlayerCoreType();

    String getPlayerCoreModuleName();

    String getPlatform();

    String getAdChid();

    boolean isAuthorized();

    void setOnLogReportListener(TVKSDKMgr.OnLogReportListener listener);

    void setOnLogListener(TVKSDKMgr.OnLogListener listener);

    void setNetWorkUtilsListener(TVKSDKMgr.NetworkUtilsListener listener);
}
