package com.tencent.qqlive.apputils.migrate;

import android.content.SharedPreferences;

/**
 * 旧Preference适配器类
 * 由外部实现迁移Preference的方法
 */
public abstract class OldPrefAdapter {

    /**
     * 返回指定prefID的旧sp对象，如果没有则返回null
     * @param prefId
     */
    public abstract SharedPreferences getOldPref(String prefId);

    /**
     * 返回指定prefID是否有旧数据，如果没有旧数据，则应返回false
     * @param prefId
     */
    public abstract boolean hasOldPrefs(String prefId);

    /**
     * 开始数据迁移，如果存在旧数据，则DataMigrateManager会首先同步调用hasOldPrefs判断指定PrefId是否有旧数据
     * @param prefId
     * @param callback 在合适的时候，需要回调以通知 DataMigrateManager 指定 PrefId 已完成迁移
     */
    public abstract void startDataMigrate(String prefId, IMigrateFinishCallback callback);


    /**
     * The default implementation reports every key as missing. Old byte arrays are returned only
     * if a subclass overrides this method.
     */
    public byte[] getByteArray(String prefId, String key, byte[] defValue) {
        return defValue;
    }
}
