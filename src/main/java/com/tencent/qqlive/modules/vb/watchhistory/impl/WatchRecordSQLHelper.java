/*
 * Opens the watch history SQLite database as one process-wide SQLiteOpenHelper and hands table
 * setup to registered DatabaseStateTask objects. Before either database getter opens the file,
 * DataMigration runs once so that a configured migrator can supply data when the file does not
 * exist yet. preMigrate can start that work early on the IO thread. When the helper then creates
 * the database, the migrator and every state task work on it inside onCreate.
 */
package com.tencent.qqlive.modules.vb.watchhistory.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.watchhistory.export.IVBWatchHistoryDatabaseMigrator;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

class WatchRecordSQLHelper extends SQLiteOpenHelper {

    private static final String TAG = "WatchRecordSQLHelper";

    /**
     * The instance is built on the first call, when the Holder class is initialised, using the
     * application context.
     */
    public static WatchRecordSQLHelper getSingleton() {
        return Holder.INSTANCE;
    }

    private static final String DB_NAME = "watch_history_core.db";
    private static final int DB_VERSION = 1;
    /**
     * A task must be bound before the first database access to take part in onCreate.
     */
    private final List<DatabaseStateTask> mStateTasks = new ArrayList<>();
    private final Object mGlobalLock = new Object();
    private final DataMigration mMigration = new DataMigration();

    public WatchRecordSQLHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        bindStateTask(WatchRecordTableHelper.DB_STATE_TASK);
    }

    public void bindStateTask(@Nullable DatabaseStateTask stateTask) {
        if (stateTask != null) {
            mStateTasks.add(stateTask);
        }
    }

    /**
     * 全局数据库锁
     */
    public final Object getDatabaseLock() {
        // Returns the same object on every call, so callers that synchronize on it exclude one
        // another.
        return mGlobalLock;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Migration runs before super opens the file, so the migrator sees whether the database
        // file already exists. If an IO-thread migration is running, this call waits for it to
        // finish.
        mMigration.ensureMigrateDone();
        return super.getReadableDatabase();
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        mMigration.ensureMigrateDone();
        return super.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The migrator runs before the transaction, then every task builds its schema inside one
        // transaction. A failing task is logged and rethrown, so creation does not succeed; an
        // error in endTransaction is only logged.
        mMigration.migrateWhileDatabaseCreateByHelper(db);
        try {
            db.beginTransaction();
            for (DatabaseStateTask task : mStateTasks) {
                task.onCreate(db);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            HistoryLog.e(TAG, e);
            throw e;
        } finally {
            try {
                db.endTransaction();
            } catch (Exception e) {
                HistoryLog.e(TAG, e);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each task upgrades in the order it was bound; no transaction is opened here.
        for (DatabaseStateTask task : mStateTasks) {
            task.onUpgrade(db, oldVersion, newVersion);
        }
    }

    public static class Holder {
        public static final WatchRecordSQLHelper INSTANCE = new WatchRecordSQLHelper(RAApplicationContext.getInstance().getContext());

        private Holder() {
        }
    }


    public interface DatabaseStateTask {
        void onCreate(SQLiteDatabase db);

        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    // ============================= migration ==============================

    // 在IO线程提前执行迁移
    public void preMigrate() {
        mMigration.scheduleMigrate();
    }

    public static class DataMigration {
        private static final String TAG = "WatchHistoryDbMigration";
        private final ReentrantLock mLock = new ReentrantLock();
        /**
         * Set before the work starts, so migration is attempted at most once per process, even if
         * it throws.
         */
        private volatile boolean mHasWork = false;

        private DataMigration() {
        }

        /**
         * Checks the flag both before and after taking the lock. Synchronous callers block until a
         * migration in progress finishes, while the asynchronous caller gives up if the lock is
         * busy. isHeldByCurrentThread guards the unlock because tryLock may have failed.
         */
        private void migrateDatabase(boolean isSynchronous) {
            if (mHasWork) {
                return;
            }
            try {
                boolean tryLock;
                if (isSynchronous) {
                    mLock.lock();
                    tryLock = true;
                } else {
                    tryLock = mLock.tryLock();
                }
                if (!tryLock) {
                    return;
                }
                if (mHasWork) {
                    return;
                }
                mHasWork = true;
                performMigrateDatabaseLocked();
            } finally {
                if (mLock.isHeldByCurrentThread()) {
                    mLock.unlock();
                }
            }
        }

        private void performMigrateDatabaseLocked() {
            // If the database file already exists, no migration is needed.
            File coreDB = RAApplicationContext.getInstance().getContext().getDatabasePath(DB_NAME);
            if (coreDB.exists()) {
                HistoryLog.i(TAG, "core database is existed");
                return;
            }

            IVBWatchHistoryDatabaseMigrator migrator = ConfigHolder.getConfig().getMigrator();
            if (migrator != null) {
                migrator.migrateOnDatabaseNotExist(DB_NAME);
            }
        }

        public void ensureMigrateDone() {
            migrateDatabase(true);
        }

        public void migrateWhileDatabaseCreateByHelper(SQLiteDatabase db) {
            IVBWatchHistoryDatabaseMigrator migrator = ConfigHolder.getConfig().getMigrator();
            if (migrator != null) {
                migrator.migrateOnDatabaseCreate(db);
            }
        }

        public void scheduleMigrate() {
            HistoryThreadManager.execIo(new Runnable() {
                @Override
                public void run() {
                    migrateDatabase(false);
                }
            });
        }
    }
}
