package com.tencent.qqlive.qadreport.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Video report parameters as JSON text, so that they can travel to a web page or a JS bridge and
 * back: nested maps become objects and lists become arrays.
 */
public class VrReportHelper {

    /**
     * "" for a null map.
     */
    public static String reportInfoToJson(Map<String, ?> reportInfo) {
        if (reportInfo == null) {
            return "";
        }
        return toJsonObject(reportInfo).toString();
    }

    /**
     * An empty map for empty or invalid text.
     */
    public static Map<String, Object> reportInfoFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return new HashMap<>();
        }
        try {
            return toMap(new JSONObject(json));
        } catch (JSONException e) {
            return new HashMap<>();
        }
    }

    private static JSONObject toJsonObject(Map<?, ?> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            try {
                json.put(String.valueOf(entry.getKey()), toJsonValue(entry.getValue()));
            } catch (JSONException e) {
                // a value JSON cannot hold, such as NaN, is left out
            }
        }
        return json;
    }

    private static Object toJsonValue(Object value) {
        if (value instanceof Map) {
            return toJsonObject((Map<?, ?>) value);
        }
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = fromJsonValue(json.opt(key));
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    private static Object fromJsonValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJsonValue(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
