package com.tencent.qqlive.qconfigparser;

/**
 * Holds the cache interface through which config values are read, saved and cleared.
 */
public class QParserLoader {

    public interface ConfigCacheInterface {
        String onReadCache(String fieldName, Class<?> fieldType);

        void onSaveCache(String fieldName, String fieldKey, Object defaultValue, String valueStr);

        void onClearCache(String fieldName, String fieldKey, Object defaultValue);

        void onUpdateMemory(String fieldName, String fieldKey, Object value);
    }
}
