/*
 * Tab-flavoured variant of the string-list config holder: each constructor hands its arguments
 * straight to QConfigArrayListString, and the only change is that initConfig marks the instance
 * with config type 1 first.
 */
package com.tencent.qqlive.qadtab.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigArrayListString;

import java.util.ArrayList;

/**
 * 配置Tab ArrayListString控制
 */
public class QTabConfigArrayListString extends QConfigArrayListString {
    public QTabConfigArrayListString(@NonNull String tabConfigKey) {
        super(tabConfigKey);
    }

    /**
     * mQConfigType is assigned before super.initConfig() runs, so the base initialisation already
     * sees type 1.
     */
    @Override
    public void initConfig() {
        // Tab配置类型
        mQConfigType = 1;
        super.initConfig();
    }

    /**
     * Adds no logic; cached values load exactly as in the base class.
     */
    @Override
    public ArrayList<String> loadCacheToMemory(@NonNull String qConfigKey) {
        return super.loadCacheToMemory(qConfigKey);
    }

    public QTabConfigArrayListString(@NonNull String tabConfigKey, ArrayList<String> qConfigDefaultValue) {
        super(tabConfigKey, qConfigDefaultValue);
    }

    public QTabConfigArrayListString(@NonNull String tabConfigKey, ArrayList<String> qConfigDefaultValue, boolean isPersist) {
        super(tabConfigKey, qConfigDefaultValue, isPersist);
    }
}
