/*
 * Checks QQLiveSharedPreference while a migration from old preferences is still pending. Reads of
 * keys not yet migrated fall back to the old store. A key removed, or all keys cleared, through
 * the new prefs no longer falls back. Each test's OldPrefAdapter answers only for its own id, and
 * its startDataMigrate never calls back, so migration never finishes.
 */
package com.tencent.qqlive.apputils.migrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QQLiveSharedPreferenceTest {

    @Test
    public void keysNotYetMigratedAreReadFromTheOldPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is initialised only if no earlier test did, and Runnable::run makes its tasks run
        // on the calling thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        UtilsConfig.setData(app, false, 1, "1.0");
        final SharedPreferences old = app.getSharedPreferences("old_settings", Context.MODE_PRIVATE);
        // commit writes the old values synchronously, before the new prefs read them.
        old.edit().putString("city", "Shenzhen").putInt("count", 3).commit();
        QQLiveSharedPreference.setOldPreAdapter(new OldPrefAdapter() {
            @Override
            public SharedPreferences getOldPref(String prefId) {
                // Any other id has no old store.
                return "migrating".equals(prefId) ? old : null;
            }

            @Override
            public boolean hasOldPrefs(String prefId) {
                return "migrating".equals(prefId);
            }

            @Override
            public void startDataMigrate(String prefId, IMigrateFinishCallback callback) {
                // the migration stays pending for this test
            }
        });

        // The new store holds nothing, so both reads below come from the old one.
        SharedPreferences prefs = QQLiveSharedPreference.obtain("migrating");
        assertEquals("Shenzhen", prefs.getString("city", null));
        assertEquals(3, prefs.getInt("count", 0));
        // writes are not checked here: on the host /data has no free space, so the prefs skip them
    }

    @Test
    public void keysRemovedOrClearedBeforeMigrationEndsAreNotReadFromTheOldPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        UtilsConfig.setData(app, false, 1, "1.0");
        // A separate old file from the first test, so the removals here leave its data alone.
        final SharedPreferences old = app.getSharedPreferences("old_removing", Context.MODE_PRIVATE);
        old.edit().putString("city", "Shenzhen").putInt("count", 3).commit();
        QQLiveSharedPreference.setOldPreAdapter(new OldPrefAdapter() {
            @Override
            public SharedPreferences getOldPref(String prefId) {
                return "removing".equals(prefId) ? old : null;
            }

            @Override
            public boolean hasOldPrefs(String prefId) {
                return "removing".equals(prefId);
            }

            @Override
            public void startDataMigrate(String prefId, IMigrateFinishCallback callback) {
                // the migration stays pending for this test
            }
        });

        SharedPreferences prefs = QQLiveSharedPreference.obtain("removing");
        // Removing city through the new prefs hides the old value: the read gives null instead of
        // Shenzhen, while count still comes from the old store.
        prefs.edit().remove("city").apply();
        assertNull(prefs.getString("city", null));
        assertEquals(3, prefs.getInt("count", 0));
        // After clear, count reads as its default 0 instead of the old 3.
        prefs.edit().clear().apply();
        assertEquals(0, prefs.getInt("count", 0));
    }
}
