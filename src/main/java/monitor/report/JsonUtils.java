/*
 * Reads object[fatherKey][key] as a JSON object, returning null if the root is null or either
 * level is missing or not an object.
 */
package monitor.report;

import org.json.JSONObject;

/**
 * JSON解析工具类
 *
 */
public class JsonUtils {

    public static JSONObject getNestedJsonObject(JSONObject object, String fatherKey, String key) {
        if (object == null) {
            return null;
        }

        JSONObject father = object.optJSONObject(fatherKey);
        if (father == null) {
            return null;
        }

        return father.optJSONObject(key);
    }
}
