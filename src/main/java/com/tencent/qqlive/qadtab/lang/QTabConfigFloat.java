/*
 * Float config holder that behaves like QConfigFloat, except that initConfig sets mQConfigType to
 * 1 before the base initialisation; the constructors only forward the key, default and persist
 * flag.
 */
package com.tencent.qqlive.qadtab.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigFloat;

/**
 * 配置Tab Float控制
 */
public class QTabConfigFloat extends QConfigFloat {
    public QTabConfigFloat(@NonNull String tabConfigKey) {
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

    public QTabConfigFloat(@NonNull String tabConfigKey, float qConfigDefaultValue) {
        super(tabConfigKey, qConfigDefaultValue);
    }

    public QTabConfigFloat(@NonNull String tabConfigKey, float qConfigDefaultValue, boolean isPersist) {
        super(tabConfigKey, qConfigDefaultValue, isPersist);
    }
}
