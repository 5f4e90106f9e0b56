package com.tencent.qqlive.qadsplash.cache.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * One table of the splash database: its name and how it is created, dropped and upgraded.
 */
public interface IQAdSplashDao {

    String getTableName();

    void onCreate(SQLiteDatabase db);

    void onDrop(SQLiteDatabase db);

    void onUpdate(SQLiteDatabase db, int oldVersion, int newVersion);
}
