// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;

import java.util.HashMap;
import java.util.Map;

public class TVKPlayerVideoInfo {
    private final ITVKAsset asset;
    private boolean needCharge;
    private int playType;
    private int bizId;
    private Object extraObject;
    private TVKProperties reportInfoProperties;
    private final Map<String, String> extraRequestParams = new HashMap<>();
    private final Map<String, String> configMap = new HashMap<>();
    private final Map<String, String> proxyExtraMap = new HashMap<>();
    private final Map<String, Object> adParamsMap = new HashMap<>();
    private final Map<String, String> adReportInfoMap = new HashMap<>();
    private final Map<String, String> adRequestParamMap = new HashMap<>();
    private long videoDuration;

    public TVKPlayerVideoInfo(ITVKAsset asset) {
        this.asset = asset;
    }

    public ITVKAsset getAsset() {
        return asset;
    }

    public void setNeedCharge(boolean needCharge) {
        this.needCharge = needCharge;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public void setBizId(int bizId) {
        this.bizId = bizId;
    }

    public void setExtraObject(Object extraObject) {
        this.extraObject = extraObject;
    }

    public void setReportInfoProperties(TVKProperties properties) {
        this.reportInfoProperties = properties;
    }

    public void addExtraRequestParamsMap(String key, String value) {
        extraRequestParams.put(key, value);
    }

    public void addConfigMap(String key, String value) {
        configMap.put(key, value);
    }

    public void addProxyExtraMap(String key, String value) {
        proxyExtraMap.put(key, value);
    }

    public void addAdParamsMap(String key, Object value) {
        adParamsMap.put(key, value);
    }

    public Object getExtraObject() {
        return extraObject;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /** The ad params as strings (values that are no strings are left out). */
    public Map<String, String> getAdParamsMap() {
        Map<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : adParamsMap.entrySet()) {
            if (entry.getValue() instanceof String) {
                map.put(entry.getKey(), (String) entry.getValue());
            }
        }
        return map;
    }

    public Map<String, String> getAdReportInfoMap() {
        return adReportInfoMap;
    }

    public String getConfigMapValue(String key, String defaultValue) {
        String value = configMap.get(key);
        return value == null ? defaultValue : value;
    }

    public void addAdRequestParamMap(String key, String value) {
        adRequestParamMap.put(key, value);
    }

    public void addAdRequestParamMap(Map<String, String> params) {
        adRequestParamMap.putAll(params);
    }

    public Map<String, String> getAdRequestParamMap() {
        return adRequestParamMap;
    }
}
