package com.tencent.qqlive.qconfigparser;

import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * Turns a config JSON into cache entries through the cache interface: a section field
 * (KeyType.CLASS) keeps its section's JSON under its key, a variable field the text its loader makes
 * of its value; a key missing from the JSON clears its entry. Fields marked updateMemory are also
 * handed to onUpdateMemory with their new value.
 */
public class QConfigParser {

    private QParserLoader.ConfigCacheInterface mCacheInterface;

    public QConfigParser setCacheInterface(QParserLoader.ConfigCacheInterface cacheInterface) {
        mCacheInterface = cacheInterface;
        return this;
    }

    public void parserConfig(String configStr, Class<?> configClass) throws Exception {
        if (mCacheInterface == null || configStr == null || configClass == null) {
            return;
        }
        JSONObject root = new JSONObject(configStr);
        Object defaults = configClass.newInstance();
        String tag = configClass.getSimpleName();
        for (Field field : QConfigFields.keyFields(configClass)) {
            QParserLoaderAnno.Key key = field.getAnnotation(QParserLoaderAnno.Key.class);
            Object defaultValue = field.get(defaults);
            if (key.keyType() == QParserLoaderAnno.KeyType.CLASS) {
                JSONObject section = root.optJSONObject(key.key());
                if (section == null) {
                    mCacheInterface.onClearCache(tag, key.key(), defaultValue);
                    continue;
                }
                mCacheInterface.onSaveCache(tag, key.key(), defaultValue, section.toString());
                if (key.updateMemory() && defaultValue != null) {
                    QConfigFields.fillSection(defaultValue, section);
                    mCacheInterface.onUpdateMemory(tag, key.key(), defaultValue);
                }
            } else {
                BaseParserLoader loader = QConfigFields.loaderOf(key);
                String cache = loader.parserJSONToCache(root, key.key(), defaultValue);
                if (cache == null) {
                    mCacheInterface.onClearCache(tag, key.key(), defaultValue);
                    continue;
                }
                mCacheInterface.onSaveCache(tag, key.key(), defaultValue, cache);
                if (key.updateMemory()) {
                    mCacheInterface.onUpdateMemory(tag, key.key(), loader.loadCacheToMemory(cache, defaultValue));
                }
            }
        }
    }
}
