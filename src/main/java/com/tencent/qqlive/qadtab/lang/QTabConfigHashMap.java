/*
 * Generic map config holder that behaves like QConfigHashMap, except that initConfig sets
 * mQConfigType to 1 before the base initialisation; the constructors forward the key, default map
 * and persist flag.
 */
package com.tencent.qqlive.qadtab.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigHashMap;

import java.util.HashMap;

/**
 * 配置Tab HashMap控制
 */
public class QTabConfigHashMap<V> extends QConfigHashMap<V> {
    public QTabConfigHashMap(@NonNull String tabConfigKey) {
        super(tabConfigKey);
    }

    /**
     * The type is set first, so super.initConfig() runs with value 1.
     */
    @Override
    public void initConfig() {
        // Tab配置类型
        mQConfigType = 1;
        super.initConfig();
    }

    public QTabConfigHashMap(@NonNull String qConfigKey, HashMap<String, V> map) {
        super(qConfigKey, map);
    }

    public QTabConfigHashMap(@NonNull String qConfigKey, HashMap<String, V> map, boolean isPersist) {
        super(qConfigKey, map, isPersist);
    }
}
