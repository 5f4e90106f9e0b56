/*
 * Int config holder that behaves like QConfigInt, except that initConfig sets mQConfigType to 1
 * before the base initialisation; the constructors only forward the key, default and persist flag.
 */
package com.tencent.qqlive.qadtab.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigInt;

/**
 * 配置Tab Int控制
 */
public class QTabConfigInt extends QConfigInt {
    public QTabConfigInt(@NonNull String tabConfigKey) {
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

    public QTabConfigInt(@NonNull String tabConfigKey, int qConfigDefaultValue) {
        super(tabConfigKey, qConfigDefaultValue);
    }

    public QTabConfigInt(@NonNull String tabConfigKey, int qConfigDefaultValue, boolean isPersist) {
        super(tabConfigKey, qConfigDefaultValue, isPersist);
    }
}
