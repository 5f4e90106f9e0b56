/*
 * Copies the legacy watch history database file to the new database name when the watch-history
 * library finds no database, and hands database creation to the library's migrations. A copy is
 * attempted only when the old file holds data and the new file is absent, and its result is logged
 * and reported.
 */
package com.tencent.submarine.business.watchrecord;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryDatabaseMigrator;
import com.tencent.qqlive.modules.vb.watchhistory.export.WatchHistoryMigrations;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.watchrecord.reporter.WatchRecordReporter;
import com.tencent.submarine.business.watchrecord.tools.WatchRecordTool;

import java.io.File;

public class WatchRecordCoreDataMigrator implements IVBWatchHistoryDatabaseMigrator {

    private static final String TAG = "NXWatchHistoryDatabaseMigrator";

    private static final String OLD_DB_NAME = "watch_history.db";

    @Override
    public void migrateOnDatabaseNotExist(final String dbName) {
        final Context context = Config.getContext();
        File oldFile = context.getDatabasePath(OLD_DB_NAME);
        // A zero-length old file counts as nothing to migrate.
        if (oldFile.exists() && oldFile.length() > 0) {
            // Check Whether the Database exists at first
            File newFile = context.getDatabasePath(dbName);
            // An existing new database is never overwritten.
            if (newFile.exists()) {
                QQLiveLog.i(TAG, "core database is existed, good");
                return;
            }
            // We need to attempt migrate
            boolean result = WatchRecordTool.intactCopy(oldFile, newFile, 1);
            // result is whatever intactCopy returned for copying the old file to the new path.
            QQLiveLog.i(TAG, "core database migrate end. result = " + result);
            // The first argument marks that a migration was attempted, and the second carries
            // whether the copy succeeded.
            WatchRecordReporter.reportMigrate(true, result);
        } else {
            QQLiveLog.d(TAG, "none old database, nothing to be migrated");
        }
    }


    @Override
    public void migrateOnDatabaseCreate(final SQLiteDatabase database) {
        // Passes this migrator and the new database to the library's creation migrations.
        WatchHistoryMigrations.onDatabaseCreate(this, database);
    }
}
