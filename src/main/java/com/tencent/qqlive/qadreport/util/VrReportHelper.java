package com.tencent.qqlive.qadreport.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Video report parameters as JSON text, so that they can travel to a web page or a JS bridge
 * (read back with QAdVrReport.videoReportInfoFromJson): nested maps become objects and lists become
 * arrays.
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
}
