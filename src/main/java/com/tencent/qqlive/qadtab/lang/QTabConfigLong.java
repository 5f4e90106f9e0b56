/*
 * Long config holder that behaves like QConfigLong, except that initConfig sets mQConfigType to 1
 * before the base initialisation; the constructors only forward the key, default and persist flag.
 */
package com.tencent.qqlive.qadtab.lang;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.qconfig.lang.QConfigLong;

/**
 * 配置Tab Long控制
 */
public class QTabConfigLong extends QConfigLong{
    public QTabConfigLong(@NonNull String tabConfigKey) {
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

    public QTabConfigLong(@NonNull String tabConfigKey, long qConfigDefaultValue) {
        super(tabConfigKey, qConfigDefaultValue);
    }

    public QTabConfigLong(@NonNull String tabConfigKey, long qConfigDefaultValue, boolean isPersist) {
        super(tabConfigKey, qConfigDefaultValue, isPersist);
    }
}
