/*
 * Static hooks, each taking a migrator, for database creation and for a database that does not yet
 * exist.
 */
package com.tencent.qqlive.modules.vb.watchhistory.export;

import android.database.sqlite.SQLiteDatabase;

public final class WatchHistoryMigrations {

    public static void onDatabaseCreate(IVBWatchHistoryDatabaseMigrator migrator, SQLiteDatabase database) {
    }

    public static void onDatabaseNotExist(IVBWatchHistoryDatabaseMigrator migrator, String databasePath) {
    }
}
