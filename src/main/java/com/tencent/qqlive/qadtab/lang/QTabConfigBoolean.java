/*
 * Boolean config holder that behaves like QConfigBoolean, except that initConfig sets mQConfigType
 * to 1 before the base initialisation; the constructors only forward the key, default and persist
 * flag.
 */
package com.tencent.qqlive.qadtab.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigBoolean;

/**
 * 配置Tab Boolean控制
 */
public class QTabConfigBoolean extends QConfigBoolean {
    public QTabConfigBoolean(@NonNull String tabConfigKey) {
        super(tabConfigKey);
    }

    /**
     * The order is fixed: set the type, then call super.
     */
    @Override
    public void initConfig() {
        // Tab配置类型
        mQConfigType = 1;
        super.initConfig();
    }

    public QTabConfigBoolean(@NonNull String tabConfigKey, boolean qConfigDefaultValue) {
        super(tabConfigKey, qConfigDefaultValue);
    }

    public QTabConfigBoolean(@NonNull String tabConfigKey, boolean qConfigDefaultValue, boolean isPersist) {
        super(tabConfigKey, qConfigDefaultValue, isPersist);
    }
}
