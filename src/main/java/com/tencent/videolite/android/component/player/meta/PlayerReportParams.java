/*
 * Keeps three maps of report data for one video: general params merged in by addReportParams,
 * strategy params copied from the video's extras, and extra objects such as the play strategy. The
 * getters return the live maps, so changes made by callers affect this object.
 */
package com.tencent.videolite.android.component.player.meta;

import java.util.HashMap;
import java.util.Map;

public class PlayerReportParams {
    private Map<String, String> reportParams; // 通用字段的数据
    private Map<String, String> strategyParams; // 策略字段的数据
    private Map<String, Object> extraData; //需要特殊处理的数据

    public PlayerReportParams(VideoInfo videoInfo) {
        reportParams = new HashMap<>(8);
        strategyParams = new HashMap<>(1);
        extraData = new HashMap<>(1);
        applyVideoMeta(videoInfo);
    }

    /**
     * Can be called again; each call merges and overwrites keys that are already there, and never
     * clears. It needs videoInfo and its extras to be non-null.
     */
    public void applyVideoMeta(VideoInfo videoInfo) {
        addStrategyParams(videoInfo.getExtras().getParams());
    }

    public Map<String, String> getReportParams() {
        return reportParams;
    }

    /**
     * Null is ignored; for duplicate keys the later call wins.
     */
    public void addReportParams(Map<String, String> params) {
        if (params != null) {
            reportParams.putAll(params);
        }
    }

    public Map<String, String> getStrategyParams() {
        return strategyParams;
    }

    /**
     * 添加策略字段的数据
     */
    private void addStrategyParams(Map<String, String> params) {
        if (params != null) {
            strategyParams.putAll(params);
        }
    }

    public Map<String, Object> getExtraData() {
        return extraData;
    }

    private void putExtra(String key, Object o) {
        extraData.put(key, o);
    }

    /**
     * 播放策略
     */
    public void setPlayStrategy(String strategy) {
        // Overwrites any earlier strategy. A null value is stored, because HashMap accepts null
        // values.
        putExtra("PLAY_STRATEGY", strategy);
    }
}
