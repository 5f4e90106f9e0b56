package com.tencent.qqlive.qconfigparser;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Fills a config object from the cache: each section field from its section's cached JSON, each
 * variable field through its loader. The fields marked updateMemory are remembered by key, so that a
 * later parse can set them in memory (QConfig.updateMemory).
 */
public class QConfigLoader {

    private QParserLoader.ConfigCacheInterface mCacheInterface;
    private final HashMap<String, Object[]> mUpdateMemoryMap = new HashMap<>();

    public QConfigLoader setCacheInterface(QParserLoader.ConfigCacheInterface cacheInterface) {
        mCacheInterface = cacheInterface;
        return this;
    }

    public <T> void loadConfig(T configInfo) throws Exception {
        if (mCacheInterface == null || configInfo == null) {
            return;
        }
        for (Field field : QConfigFields.keyFields(configInfo.getClass())) {
            QParserLoaderAnno.Key key = field.getAnnotation(QParserLoaderAnno.Key.class);
            String cache = mCacheInterface.onReadCache(key.key(), field.getType());
            Object current = field.get(configInfo);
            if (key.keyType() == QParserLoaderAnno.KeyType.CLASS) {
                if (cache != null && current != null) {
                    QConfigFields.fillSection(current, new JSONObject(cache));
                }
            } else {
                field.set(configInfo, QConfigFields.loaderOf(key).loadCacheToMemory(cache, current));
            }
            if (key.updateMemory()) {
                synchronized (mUpdateMemoryMap) {
                    mUpdateMemoryMap.put(key.key(), new Object[] {field, configInfo});
                }
            }
        }
    }

    public HashMap<String, Object[]> getUpdateMemoryMap() {
        return mUpdateMemoryMap;
    }

    public void clearUpdateMemoryMap() {
        synchronized (mUpdateMemoryMap) {
            mUpdateMemoryMap.clear();
        }
    }
}
