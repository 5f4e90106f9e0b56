/*
 * Mutable holder of an event id and its parameter map, filled through the put methods and reset by
 * clear.
 */
package com.tencent.qqlive.module.videoreport.data;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class ReportData {
    public String eventId;
    public Map<String, Object> params = new ArrayMap<>();

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * 添加单个参数
     * @param key
     * @param value
     */
    public void putParam(String key, Object value) {
        // Null keys are dropped and null values are stored as an empty string, so this method
        // never puts a null value into params.
        if (key == null) {
            return;
        }
        if (value == null) {
            value = "";
        }
        params.put(key, value);
    }

    /**
     * 添加多个参数
     */
    public void putAllParams(Map<String, ?> params) {
        if (null != params) {
            this.params.putAll(params);
        }
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void clear() {
        eventId = null;
        params.clear();
    }
}
