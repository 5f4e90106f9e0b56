package com.tencent.qqlive.modules.vb.watchhistory.export;

import android.database.sqlite.SQLiteDatabase;

/**
 * VideoBase - 观看历史数据库升级迁移
 */
public interface IVBWatchHistoryDatabaseMigrator {

    /**
     * 当数据库创建时回调，可进行数据库存储的版本迁移
     */
    default void migrateOnDatabaseCreate(SQLiteDatabase db) {
    }

    /**
     * 当创建新数据库时回调，此时旧数据库不存在
     */
    default void migrateOnDatabaseNotExist(String dbName) {
    }
}
