/*
 * Records each cache save and clear made during one parse, grouped by config class, and writes
 * them to a file as a JSON comparison report. Calls run in order: start, then the save and clear
 * events, then end. Events only count while a record map exists, and start creates one only when
 * monitoring is enabled. end serialises the map as {class: {key: {"default": ..., "new": ...}}}
 * and writes it to configPath, replacing the file's contents.
 */
package com.tencent.qqlive.qconfigparser;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class QConfigMonitor {

    private static final String TAG = "QConfigMonitor";
    private static final String DEFAULT_VALUE_KEY = "default";
    private static final String NEW_VALUE_KEY = "new";
    /**
     * Text written as the new value for cleared entries in place of a delivered value.
     */
    private static final String NO_CONFIG_KEY = "无下发";
    private String configPath;
    private boolean enable;

    public static class Entity {
        // 配置字段的key
        private final String key;
        // 默认值
        private final Object defaultValue;
        // 下发的值
        private final String value;

        public Entity(String key, Object defaultValue, String value) {
            this.key = key;
            this.defaultValue = defaultValue;
            this.value = value;
        }
    }

    /**
     * Marker type: its value field is ignored when the report is built.
     */
    public static class ClearEntity extends Entity {
        public ClearEntity(String key, Object defaultValue, String value) {
            super(key, defaultValue, value);
        }
    }
    // 第一层ConfigClass全类路径，第二层类下面配置字段集合
    private LinkedHashMap<String, ArrayList<Entity>> hashMap;

    public QConfigMonitor() {}

    public void setEnable(boolean enable, String configPath) {
        Log.i(TAG, "start(): " + enable + ", " + configPath);
        this.enable = enable;
        this.configPath = configPath;
    }

    public void start() {
        if (enable) {
            hashMap = new LinkedHashMap<>();
        }
    }

    public void end() {
        // Writes only when a record map exists and the path is non-empty.
        writeConfigPath();
    }

    public void onClearCache(String configClass, String key, Object defaultValue) {
        if (hashMap == null) return;

        // Lists are created per class on first use; repeated keys are appended, not merged.
        if (hashMap.get(configClass) == null) {
            hashMap.put(configClass, new ArrayList<Entity>());
        }
        hashMap.get(configClass).add(new ClearEntity(key, defaultValue, null));
    }

    public void onSaveCache(String configClass, String key, Object defaultValue, String value) {
        if (hashMap == null) return;

        if (hashMap.get(configClass) == null) {
            hashMap.put(configClass, new ArrayList<Entity>());
        }
        hashMap.get(configClass).add(new Entity(key, defaultValue, value));
    }

    private JSONObject getJSONObjectFromEntity(Entity entity) {
        if (entity == null) return null;

        try {
            JSONObject defaultValueJSON = new JSONObject();
            // Null becomes the string "null" because JSONObject.put with a null value removes the
            // key instead of storing it.
            defaultValueJSON.put(DEFAULT_VALUE_KEY, entity.defaultValue != null ? entity.defaultValue : "null");
            String value = NO_CONFIG_KEY;
            // A cleared key has no delivered value, so it reports NO_CONFIG_KEY.
            if (!(entity instanceof ClearEntity)) {
                value = entity.value != null ? entity.value : "null";
            }
            defaultValueJSON.put(NEW_VALUE_KEY, value);
            return defaultValueJSON;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private JSONObject getJSONObjectFromEntry(ArrayList<Entity> value) {
        if (value == null || value.size() == 0) return null;

        try {
            JSONObject valueListJSON = new JSONObject();
            for (Entity val : value) {
                // If one class records the same key twice, put overwrites, so the report keeps
                // only the last entry for that key.
                valueListJSON.put(val.key, getJSONObjectFromEntity(val));
            }
            return valueListJSON;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getConfigCompareString() {
        // An empty record yields null, which writeFile rejects, so the log shows false.
        if (hashMap == null || hashMap.size() <= 0) return null;

        try {
            JSONObject outerJSON = new JSONObject();
            for (Map.Entry<String, ArrayList<Entity>> entry : hashMap.entrySet()) {
                outerJSON.put(entry.getKey(), getJSONObjectFromEntry(entry.getValue()));
            }

            return outerJSON.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void writeConfigPath() {
        if (hashMap != null && !TextUtils.isEmpty(configPath)) {
            Log.i(TAG, "writeConfigComparePath(): " + writeFile(configPath, getConfigCompareString()));
        }
    }

    private boolean writeFile(String filePath, String value) {
        if (value == null) return false;
        // Opening the stream creates the file if needed and truncates existing content.
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            fos.write(value.getBytes());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
