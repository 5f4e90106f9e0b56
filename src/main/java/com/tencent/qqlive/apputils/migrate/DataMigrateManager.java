/*
 * Tracks, for each preference id, whether its old SharedPreferences data has been moved into the
 * new KV store, and answers reads from the old data until then. Opening a store through
 * QQLiveSharedPreference.obtain calls onCreatePreference, which queues an IO task. That task
 * checks the finish flag, asks the OldPrefAdapter whether old data exists, records the id as in
 * progress and hands it to the adapter's startDataMigrate with this manager as the callback.
 * onMigrateFinish then sets the finish flag and drops the in-progress mark. Both flags live in the
 * manager's own stores, which are named with INNER_PREFS_PREFIX and opened with obtainOnly so they
 * are never migrated themselves. Until an adapter is set, every id counts as migrated and every
 * old-data getter returns its default.
 */
package com.tencent.qqlive.apputils.migrate;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.kv.service.IVBAshmemMMKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import java.util.HashMap;
import java.util.Set;

public class DataMigrateManager implements IMigrateFinishCallback {

    /**
     * Ids starting with this prefix belong to the manager's bookkeeping stores; isMigrateFinish
     * reports them as done and obtain never queues them.
     */
    public static final String INNER_PREFS_PREFIX = "mmkv_inner_prefs_";

    private static final String TAG = "DataMigrateManager";
    private static final String MIGRATE_FINISH = "migrate_finish";
    private static final String MIGRATING_NAME = "migrating_name";
    /**
     * Old preferences by id, static and guarded by locking the map itself. Only non-null results
     * are stored, so an id with no old preferences is asked of the adapter again on every read.
     */
    private static final HashMap<String,SharedPreferences> OLD_PREFS_MAP = new HashMap<>();
    private OldPrefAdapter mOldPreAdapter;
    private SharedPreferences mMigrateFinishPrefs;
    private SharedPreferences mMigratingPrefs;

    /**
     * The instance is built when getInstance first touches this holder class, so class loading
     * gives one lazily created instance.
     */
    public static class InstanceHolder {
        private static DataMigrateManager sInstance = new DataMigrateManager();

        private InstanceHolder() {}
    }

    public static DataMigrateManager getInstance() {
        return InstanceHolder.sInstance;
    }

    /**
     * Maps each finished pref id to true. It is opened with obtainOnly so that opening it cannot
     * itself queue a migration.
     */
    private SharedPreferences getMigrateFinishPrefs() {
        if(mMigrateFinishPrefs == null) {
            mMigrateFinishPrefs = QQLiveSharedPreference.obtainOnly(INNER_PREFS_PREFIX + MIGRATE_FINISH);
        }
        return mMigrateFinishPrefs;
    }

    /**
     * Holds a key for each id whose migration has started and not yet reported finish. An
     * ashmem-backed store is tried first; if its creation throws or yields null, a regular store
     * of the same name is used instead.
     */
    private SharedPreferences getMigratingPrefs() {
        if (mMigratingPrefs == null) {
            try {
                mMigratingPrefs = createAshmemKV(INNER_PREFS_PREFIX + MIGRATING_NAME);
            } catch (Throwable e) {
                QQLiveLog.e(TAG, e, e.getLocalizedMessage());
            }
            if (mMigratingPrefs == null) {
                mMigratingPrefs = QQLiveSharedPreference.obtainOnly(INNER_PREFS_PREFIX + MIGRATING_NAME);
            }
        }
        return mMigratingPrefs;
    }


    /**
     * The service context returns an existing IVBAshmemMMKVService or builds one through the given
     * provider for this name. A null from the context yields null here, which triggers the
     * fallback in getMigratingPrefs.
     */
    private SharedPreferences createAshmemKV(final String name){

        IVBAshmemMMKVService ashmemMMKVService = RAApplicationContext.getInstance()
                .getService(IVBAshmemMMKVService.class, new IServiceProvider() {
            @Override
            public ServiceWrapper provide() {
                IVBAshmemMMKVService service = VBKVServiceFactory.createAshmemMMKVService(name);
                return new ServiceWrapper<>(service,"Prototype");
            }
        });
        if (ashmemMMKVService != null){
            return new VBAshmemMMKVServiceWrapper(ashmemMMKVService);
        }
        return null;
    }

    /**
     * The map is locked only for the lookup and the insert, not while the adapter runs getOldPref.
     * Callers check mOldPreAdapter for null before calling.
     */
    private SharedPreferences getOldSharedPreferences(String prefName) {
        SharedPreferences sharedPreferences;
        synchronized (OLD_PREFS_MAP) {
            sharedPreferences = OLD_PREFS_MAP.get(prefName);
        }
        if (sharedPreferences != null) {
            return sharedPreferences;
        }
        sharedPreferences = mOldPreAdapter.getOldPref(prefName);
        if (sharedPreferences == null) {
            return null;
        }
        synchronized (OLD_PREFS_MAP) {
            OLD_PREFS_MAP.put(prefName, sharedPreferences);
        }
        return sharedPreferences;
    }

    /**
     * Each typed getter below works the same way: with no adapter, or when the adapter has no old
     * preferences for the id, defValue is returned; otherwise the old store answers. For example,
     * getInt("a", "k", 5) before setOldPreAdapter returns 5.
     */
    public boolean getBoolean(String prefId, String key, boolean defValue) {
        if (mOldPreAdapter == null) {
            return defValue;
        }
        SharedPreferences sharedPreferences = getOldSharedPreferences(prefId);
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, defValue);
        }
        return defValue;
    }

    /**
     * SharedPreferences has no byte-array getter, so the adapter answers directly; the base
     * OldPrefAdapter returns defValue unless a subclass overrides it.
     */
    public byte[] getByteArray(String prefId, String key, byte[] defValue) {
        if (mOldPreAdapter == null) {
            return defValue;
        }
        return mOldPreAdapter.getByteArray(prefId, key, defValue);
    }

    public float getFloat(String prefId, String key, float defValue) {
        if (mOldPreAdapter == null) {
            return defValue;
        }
        SharedPreferences sharedPreferences = getOldSharedPreferences(prefId);
        if (sharedPreferences != null) {
            return sharedPreferences.getFloat(key, defValue);
        }
        return defValue;
    }

    public int getInt(String prefId, String key, int defValue) {
        if (mOldPreAdapter == null) {
            return defValue;
        }
        SharedPreferences sharedPreferences = getOldSharedPreferences(prefId);
        if (sharedPreferences != null) {
            return sharedPreferences.getInt(key, defValue);
        }
        return defValue;
    }

    public long getLong(String prefId, String key, long defValue) {
        if (mOldPreAdapter == null) {
            return defValue;
        }
        SharedPreferences sharedPreferences = getOldSharedPreferences(prefId);
        if (sharedPreferences != null) {
            return sharedPreferences.getLong(key, defValue);
        }
        return defValue;
    }

    public String getString(String prefId, String key, String defValue) {
        if (mOldPreAdapter == null) {
            return defValue;
        }
        SharedPreferences sharedPreferences = getOldSharedPreferences(prefId);
        if (sharedPreferences != null) {
            return sharedPreferences.getString(key, defValue);
        }
        return defValue;
    }

    public Set<String> getStringSet(String prefId, String key, Set<String> defValues) {
        if (mOldPreAdapter == null) {
            return defValues;
        }
        SharedPreferences sharedPreferences = getOldSharedPreferences(prefId);
        if (sharedPreferences != null) {
            return sharedPreferences.getStringSet(key, defValues);
        }
        return defValues;
    }

    /**
     * No adapter means nothing to migrate, so the result is true. Empty ids and internal ids also
     * count as done; any other id is done only once onMigrateFinish has stored true for it.
     */
    public boolean isMigrateFinish(String prefId) {
        if (mOldPreAdapter == null) {
            return true;
        }
        if (TextUtils.isEmpty(prefId) || prefId.startsWith(INNER_PREFS_PREFIX)) {
            return true;
        }
        return getMigrateFinishPrefs().getBoolean(prefId, false);
    }

    /**
     * The check is cheap and runs on the calling thread; the adapter calls are deferred to an IO
     * task from IVBThreadService.
     */
    public void onCreatePreference(String prefId) {
        if (isMigrateFinish(prefId)) {
            return;
        }
        IVBThreadService ioService = RAApplicationContext.getInstance().getService(IVBThreadService.class);
        ioService.execIOTask(createPrefCommand(prefId));
    }

    /**
     * The task rechecks the finish flag because another task or the adapter may have finished this
     * id between queueing and running.
     */
    private Runnable createPrefCommand(final String prefId) {
        return new Runnable() {
            @Override
            public void run() {
                if (isMigrateFinish(prefId)) {
                    return;
                }
                // With no old data there is nothing to move, so the id is marked done at once and
                // later reads skip the old store.
                if (!mOldPreAdapter.hasOldPrefs(prefId)) {
                    onMigrateFinish(prefId);
                    return;
                }
                // An id already marked in progress is not handed to the adapter a second time.
                if (getMigratingPrefs() != null && getMigratingPrefs().contains(prefId)) {
                    return;
                }
                if (getMigratingPrefs()!= null) {
                    getMigratingPrefs().edit().putBoolean(prefId, true).apply();
                }
                // The adapter must eventually call onMigrateFinish; until it does, reads of keys
                // absent from the new store keep going to the old preferences.
                mOldPreAdapter.startDataMigrate(prefId, DataMigrateManager.this);
            }
        };
    }

    @Override
    public void onMigrateFinish(String prefId) {
        // The finish flag is set before the in-progress mark is removed, so a task running in
        // between stops at its finish check instead of starting the id again.
        getMigrateFinishPrefs().edit().putBoolean(prefId, true).apply();
        if (getMigratingPrefs() != null) {
            getMigratingPrefs().edit().remove(prefId).apply();
        }
    }

    private DataMigrateManager() {}

    /**
     * Setting null makes isMigrateFinish true for every id and makes every old-data getter return
     * its default.
     */
    public void setOldPreAdapter(OldPrefAdapter oldPreAdapter) {
        mOldPreAdapter = oldPreAdapter;
    }

}
