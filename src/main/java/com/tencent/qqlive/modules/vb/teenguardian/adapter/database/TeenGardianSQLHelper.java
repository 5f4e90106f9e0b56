/*
 * Runs TeenGardianSQLite reads and writes off the caller's thread through ThreadManager.execIo.
 * Query results are posted back through HandlerUtils to the one listener given at construction. An
 * empty account is answered with a null result without touching the database. Null data passed to
 * the update methods is dropped. Mutual exclusion of the database work comes from the synchronized
 * methods of TeenGardianSQLite.
 */
package com.tencent.qqlive.modules.vb.teenguardian.adapter.database;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.tencent.qqlive.ona.thread.ThreadManager;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.raft.raftframework.RAApplicationContext;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TeenGardianSQLHelper {

    public interface SQLHelperListener {

        void onQueryFinish(TeenGardianSQLData data);
    }


    private TeenGardianSQLite teenGardianSQLite;

    private SQLHelperListener sqlHelperListener;

    public TeenGardianSQLHelper(SQLHelperListener sqlHelperListener) {
        this.sqlHelperListener = sqlHelperListener;
        teenGardianSQLite = new TeenGardianSQLite(RAApplicationContext.getInstance().getContext());
    }

    /**
     * With no listener the result is discarded, although the query itself has still run.
     */
    private void onQuery(@Nullable TeenGardianSQLData teenGardianSQLData) {
        if (sqlHelperListener != null) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    // data is null for an empty account, a missing row, a database that could not
                    // be opened, or a failed query.
                    sqlHelperListener.onQueryFinish(teenGardianSQLData);
                }
            });
        }
    }

    public void queryRecord(final String account) {
        if (TextUtils.isEmpty(account)) {
            onQuery(null);
        } else {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    TeenGardianSQLData data = teenGardianSQLite.queryRecord(account);
                    onQuery(data);
                }
            });
        }

    }

    public void updateConfig(final TeenGardianSQLData data) {
        if (data != null) {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    // This replaces only the config of an existing row; a new account gets nothing
                    // written here.
                    teenGardianSQLite.updateConfig(data);
                }
            });
        }

    }

    public void updateRecord(final TeenGardianSQLData data) {
        if (data != null) {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    teenGardianSQLite.updateRecord(data);
                }
            });
        }

    }
}
