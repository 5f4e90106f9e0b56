// plain stand-in for the TVK/ThumbPlayer player SDK: the video request the player is opened with (holds what it is given)
package com.tencent.qqlive.multimedia.tvkplayer.api;

import java.util.HashMap;
import java.util.Map;

public class TVKPlayerVideoInfo {
    private String cid;
    private String vid;
    private int playType;
    private boolean needCharge;
    private final Map<String, String> configMap = new HashMap<>();
    private final Map<String, String> proxyExtraMap = new HashMap<>();
    private final Map<String, String> extraRequestParamsMap = new HashMap<>();
    private final Map<String, String> reportInfoMap = new HashMap<>();
    private final Map<String, String> adRequestParamMap = new HashMap<>();
    private final Map<String, String> adReportInfoMap = new HashMap<>();
    private Map<String, String> adParamsMap = new HashMap<>();

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public boolean isNeedCharge() {
        return needCharge;
    }

    public void setNeedCharge(boolean needCharge) {
        this.needCharge = needCharge;
    }

    public void addConfigMap(String key, String value) {
        configMap.put(key, value);
    }

    public String getConfigMapValue(String key, String defaultValue) {
        String value = configMap.get(key);
        return value != null ? value : defaultValue;
    }

    public void addProxyExtraMap(String key, String value) {
        proxyExtraMap.put(key, value);
    }

    public void addExtraRequestParamsMap(String key, String value) {
        extraRequestParamsMap.put(key, value);
    }

    public Map<String, String> getExtraRequestParamsMap() {
        return extraRequestParamsMap;
    }

    public void addReportInfoMap(Map<String, String> map) {
        if (map != null) {
            reportInfoMap.putAll(map);
        }
    }

    public void setAdParamsMap(Map<String, String> map) {
        adParamsMap = map != null ? map : new HashMap<String, String>();
    }

    public void addAdRequestParamMap(String key, String value) {
        adRequestParamMap.put(key, value);
    }

    public void addAdRequestParamMap(Map<String, String> map) {
        if (map != null) {
            adRequestParamMap.putAll(map);
        }
    }

    public void addAdReportInfoMap(Map<String, String> map) {
        if (map != null) {
            adReportInfoMap.putAll(map);
        }
    }
}
