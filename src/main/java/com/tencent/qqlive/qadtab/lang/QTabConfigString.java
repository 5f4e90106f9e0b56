/*
 * String config holder that behaves like QConfigString, except that initConfig sets mQConfigType
 * to 1 before the base initialisation; the constructors only forward the key, default and persist
 * flag.
 */
package com.tencent.qqlive.qadtab.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigString;

/**
 * 配置Tab String控制
 */
public class QTabConfigString extends QConfigString{
    public QTabConfigString(@NonNull String tabConfigKey) {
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

    public QTabConfigString(@NonNull String tabConfigKey, String qConfigDefaultValue) {
        super(tabConfigKey, qConfigDefaultValue);
    }

    public QTabConfigString(@NonNull String tabConfigKey, String qConfigDefaultValue, boolean isPersist) {
        super(tabConfigKey, qConfigDefaultValue, isPersist);
    }
}
