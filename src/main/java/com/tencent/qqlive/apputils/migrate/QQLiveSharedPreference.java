/*
 * Gives each named store a SharedPreferences-style object backed by an IVBKVService, cached per
 * name in a static map. obtain creates the store, queues migration of its old data through
 * DataMigrateManager for ordinary names, and runs the KV module's one-time init; obtainOnly does
 * the same without queuing migration. When a replacement listener is set, it supplies the object
 * instead for names not yet cached. Writes, reads and the removed-key record all lock on the
 * instance. Puts and apply are skipped while the data partition has less than 10 MiB free.
 */
package com.tencent.qqlive.apputils.migrate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.tencent.qqlive.apputils.ApplicationProcessUtils;
import com.tencent.qqlive.modules.vb.kv.adapter.IExceptionCallback;
import com.tencent.qqlive.modules.vb.kv.adapter.IVBKVReport;
import com.tencent.qqlive.modules.vb.kv.service.IVBKVService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceFactory;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.raft.raftframework.IServiceProvider;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.service.api.ServiceWrapper;

import com.getkeepsafe.relinker.ReLinker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One object is both the preferences and its editor, since edit() returns this. Puts write to the
 * KV store at once, and apply/commit only flush. Reads fall back to old data until migration of
 * this store's id is finished, except for keys removed or a store cleared since it was opened.
 */
public class QQLiveSharedPreference implements IQQLiveSharedPreferences, IQQLiveSharedPreferences.Editor {
    private static final String TAG = "QQLiveSharedPreference";

    /**
     * Guarded by locking the map in obtain and obtainOnly. Both share it, so whichever opens a
     * name first decides: a store first made by obtainOnly is later returned by obtain without
     * queuing migration.
     */
    private static HashMap<String, SharedPreferences> mCacheMap = new HashMap<>();
    /**
     * Not consulted for names already cached. Its result is cached even when null, and a null
     * entry counts as missing, so the listener is asked again on the next call.
     */
    private static OnGetSharedPreferenceListener onGetSharedPreferenceListener;

    /**
     * Every put follows this pattern: write under the instance lock only when hasEnoughSpace
     * passes, drop any Throwable, and return this either way, so the caller cannot tell a skipped
     * or failed write from a stored one.
     */
    @Override
    public IQQLiveSharedPreferences.Editor putBoolean(String key, boolean value) {
        try{
            synchronized (this){
                if (hasEnoughSpace()) {
                    mVBKVService.put(key, value);
                }
            }
        } catch (Throwable e){
        }

        return this;
    }

    @Override
    public IQQLiveSharedPreferences.Editor putByteArray(String key, byte[] value) {
        try{
            synchronized (this){
                if (hasEnoughSpace()) {
                    mVBKVService.put(key, value);
                }

            }
        } catch (Throwable e){
        }

        return this;
    }

    @Override
    public IQQLiveSharedPreferences.Editor putFloat(String key, float value) {
        try{
            synchronized (this){
                if (hasEnoughSpace()) {
                    mVBKVService.put(key, value);
                }

            }
        } catch (Throwable e){
        }
        return this;
    }

    @Override
    public IQQLiveSharedPreferences.Editor putInt(String key, int value) {
        try{
            synchronized (this){
                if (hasEnoughSpace()) {
                    mVBKVService.put(key, value);
                }

            }
        } catch (Throwable e){

        }

        return this;
    }

    @Override
    public IQQLiveSharedPreferences.Editor putLong(String key, long value) {
        try{
            synchronized (this){
                if (hasEnoughSpace()) {
                    mVBKVService.put(key, value);
                }

            }
        } catch (Throwable e){
        }

        return this;
    }

    @Override
    public IQQLiveSharedPreferences.Editor putString(String key, @Nullable String value) {
        try{
            synchronized (this){
                if (hasEnoughSpace()) {
                    mVBKVService.put(key, value);
                }

            }
        } catch (Throwable e){
        }

        return this;
    }

    @Override
    public IQQLiveSharedPreferences.Editor putStringSet(String key, @Nullable Set<String> values) {
        try{
            synchronized (this){
                if (hasEnoughSpace()) {
                    mVBKVService.putStringSet(key, values);
                }

            }
        } catch (Throwable e){
        }
        return this;
    }

    /**
     * Recording the key makes the getters read the new store for it, so the default comes back
     * instead of the old value still waiting in migration. Unlike the puts, this path has no space
     * check or try/catch, so a KV exception reaches the caller.
     */
    @Override
    public IQQLiveSharedPreferences.Editor remove(String key) {
        synchronized (this){
            mVBKVService.remove(key);
            mRemovedKeys.add(key);
            return this;
        }
    }

    /**
     * Once mCleared is set, every key counts as removed for the rest of this instance's life, so
     * no getter here falls back to old data again.
     */
    @Override
    public IQQLiveSharedPreferences.Editor clear() {
        synchronized (this){
            mVBKVService.clear();
            mCleared = true;
            return this;
        }
    }

    /**
     * Change listeners are not supported by the KV store.
     *
     * @param listener listener
     */
    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
        throw new UnsupportedOperationException("Not implement in KV");
    }

    /**
     * Change listeners are not supported by the KV store.
     *
     * @param listener listener
     */
    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener){
        throw new UnsupportedOperationException("Not implement in KV");
    }

    /**
     * Commits the changes; returns false if the KV store throws.
     */
    @Override
    public boolean commit() {
        // Runs without the space check that apply uses.
        try {
            synchronized (this) {
                mVBKVService.commit();
                return true;
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Applies the changes when there is enough free space on the data partition.
     */
    @Override
    public void apply() {
        try {
            synchronized (this) {
                if (hasEnoughSpace()) {
                    mVBKVService.apply();
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Only forwards the adapter; it is kept and used by the DataMigrateManager singleton.
     */
    public static void setOldPreAdapter(OldPrefAdapter oldPreAdapter) {
        DataMigrateManager.getInstance().setOldPreAdapter(oldPreAdapter);
    }

    public static SharedPreferences obtain(String name) {
        // The cache lock is held across creation, so one object is made per name. The nested
        // obtainOnly that onCreatePreference can reach takes the same lock again on this thread,
        // which Java monitors allow.
        synchronized (mCacheMap) {
            SharedPreferences sharedPreferences = mCacheMap.get(name);
            if (sharedPreferences == null) {

                // A listener result is returned as it is, skipping both migration and init.
                if (onGetSharedPreferenceListener != null) {
                    sharedPreferences = onGetSharedPreferenceListener.get(name);
                    mCacheMap.put(name, sharedPreferences);
                    return sharedPreferences;
                }
                // Null, empty and internal names skip migration; for other names the migration
                // task runs later on an IO thread.
                if (!TextUtils.isEmpty(name) && !name.startsWith(DataMigrateManager.INNER_PREFS_PREFIX)) {
                    DataMigrateManager.getInstance().onCreatePreference(name);
                }
                // After the first call init returns at once, so this costs only a flag read.
                init(UtilsConfig.getAppContext());
                sharedPreferences = QQLiveSharedPreference.createQQLiveSharedPreference(name);
                mCacheMap.put(name, sharedPreferences);
            }
            return sharedPreferences;
        }
    }

    /**
     * 不会触发数据的迁移
     */
    public static SharedPreferences obtainOnly(String name) {
        // DataMigrateManager opens its own flag stores this way, so opening them cannot queue
        // another migration.
        synchronized (mCacheMap) {
            SharedPreferences sharedPreferences = mCacheMap.get(name);
            if (sharedPreferences == null) {

                if (onGetSharedPreferenceListener != null) {
                    sharedPreferences = onGetSharedPreferenceListener.get(name);
                    mCacheMap.put(name, sharedPreferences);
                    return sharedPreferences;
                }

                init(UtilsConfig.getAppContext());
                sharedPreferences = QQLiveSharedPreference.createQQLiveSharedPreference(name);
                mCacheMap.put(name, sharedPreferences);
            }
            return sharedPreferences;
        }
    }

    /**
     * The flag is set before initVBKV runs, so later calls return at once. The report and
     * exception hooks are read during that first run, so setVBKVReportImpl and
     * setVBKVExceptionImpl must be called before the first obtain or obtainOnly to take effect.
     */
    public static void init(Context context) {
        if (sHasInited) {
            return;
        }
        sHasInited = true;
        initVBKV();
    }

    /**
     * 设置Shared preference 替换监听器
     *
     * @param listener
     */
    public static void setOnGetSharedPreferenceListener(OnGetSharedPreferenceListener listener) {
        onGetSharedPreferenceListener = listener;
    }

    /**
     * Interface definition for replacement of shared preference.
     */
    public static interface OnGetSharedPreferenceListener {
        /**
         * Called every time providing a shared preference by its name.
         * @param name name of SharedPreference
         * @return the replace Shared Preference instance.
         */
        SharedPreferences get(String name);
    }

    private static volatile boolean sHasInited = false;

    /**
     * Roots MMKV in an "mmkv" folder under the app's files directory and loads its native
     * libraries with ReLinker; a load failure is logged and not rethrown.
     */
    private static void initMMKV(final Context context) {
        MMKV.initialize(context.getFilesDir().getAbsolutePath() + "/mmkv", new MMKV.LibLoader() {
            @Override
            public void loadLibrary(String libName) {
                try {
                    ReLinker.loadLibrary(context, libName);
                } catch (Exception e) {
                    QQLiveLog.e(TAG, e, e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Passed to VBKVServiceInitTask.init together with the current process name.
     */
    private static volatile IVBKVReport sVBKVReportImpl;
    private static volatile IExceptionCallback sExceptionCallbackImpl;
    public static void setVBKVReportImpl(IVBKVReport vbkvReport) {
        sVBKVReportImpl = vbkvReport;
    }

    public static void setVBKVExceptionImpl(IExceptionCallback exceptionCallback) {
        sExceptionCallbackImpl = exceptionCallback;
    }

    private static void initVBKV() {
        VBKVServiceInitTask.init(ApplicationProcessUtils.getInstance().getProcessName(), sVBKVReportImpl, sExceptionCallbackImpl);
    }


    /**
     * The service context returns an IVBKVService for this name or builds one through the
     * provider, tagged "Prototype". A fresh wrapper object is made around it on every call, and
     * obtain and obtainOnly then cache it.
     */
    private static QQLiveSharedPreference createQQLiveSharedPreference(final String name) {
        IVBKVService sharedKVService = RAApplicationContext.getInstance()
                .getService(IVBKVService.class, new IServiceProvider() {
                    @Override
                    public ServiceWrapper provide() {
                        IVBKVService service = VBKVServiceFactory.create(name);
                        return new ServiceWrapper<>(service, "Prototype");
                    }
                });
        return new QQLiveSharedPreference(sharedKVService);
    }

    private IVBKVService mVBKVService;

    /**
     * Keys removed, and whether the store was cleared, through this instance. The old data still
     * holds them until migration is finished, so getters must not fall back to it for these.
     */
    private final Set<String> mRemovedKeys = new HashSet<>();
    /**
     * Only ever set to true, and clear is its sole writer.
     */
    private boolean mCleared = false;

    private QQLiveSharedPreference(IVBKVService vbkv) {
        mVBKVService = vbkv;
    }

    /**
     * Lists keys of the new store only; keys still waiting in old data are not included.
     */
    public String[] allKeys() {
        synchronized (this) {
            return mVBKVService.allKeys();
        }
    }

    /** Returns the number of <key-value> pairs in the KV instance. */
    public long count() {
        synchronized (this) {
            return mVBKVService.count();
        }
    }

    /**
     * Copies the given preferences into this store under the instance lock, without touching
     * migration state.
     */
    public void importFromSharedPreferences(SharedPreferences sharedPrefs) {
        synchronized (this) {
            mVBKVService.importFromSharedPreferences(sharedPrefs);
        }
    }

    /**
     * The KV store's name is the id used both for the finish-flag lookup and for the old-data
     * lookup.
     */
    private String mmapID() {
        synchronized (this) {
            return mVBKVService.getName();
        }
    }

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes. With, say, 8 MiB free, every put and apply is skipped,
     * while remove, clear and commit still run.
     */
    private boolean hasEnoughSpace() {
        return Environment.getDataDirectory().getFreeSpace() >= 10 * 1024 * 1024;
    }

    @Override
    public Map<String, ?> getAll() {
        // Always throws; callers use allKeys and the typed getters instead.
        synchronized (this) {
            throw new UnsupportedOperationException("use allKeys() instead, getAll() not implement because type-erasure inside mmkv");
        }
    }

    /**
     * Read rule shared by all typed getters. If this store's migration is finished, or the key
     * already exists in the new store, or it was removed or the store cleared, the new store
     * answers. Otherwise the old preferences do. A value written or removed after opening
     * therefore wins over the old value.
     */
    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defaultValue) {
        if (DataMigrateManager.getInstance().isMigrateFinish(mmapID()) || contains(key) || isRemoved(key)) {
            return getKVStringSet(key, defaultValue);
        }
        return DataMigrateManager.getInstance().getStringSet(mmapID(), key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        if (DataMigrateManager.getInstance().isMigrateFinish(mmapID()) || contains(key) || isRemoved(key)) {
            return getKVBoolean(key, defValue);
        }
        return DataMigrateManager.getInstance().getBoolean(mmapID(), key, defValue);
    }

    @Override
    public byte[] getByteArray(String key, byte[] defaultValue) {
        if (DataMigrateManager.getInstance().isMigrateFinish(mmapID()) || contains(key) || isRemoved(key)) {
            return getKVByteArray(key, defaultValue);
        }
        // The fallback goes to OldPrefAdapter.getByteArray, not to an old SharedPreferences.
        return DataMigrateManager.getInstance().getByteArray(mmapID(), key, defaultValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        if (DataMigrateManager.getInstance().isMigrateFinish(mmapID()) || contains(key) || isRemoved(key)) {
            return getKVFloat(key, defValue);
        }
        return DataMigrateManager.getInstance().getFloat(mmapID(), key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        // Example with migration unfinished: if the old store holds k=3 and the new store lacks k,
        // getInt("k", 0) returns 3. After putInt("k", 7), contains is true and it returns 7. After
        // remove("k"), isRemoved is true and it returns 0, not 3.
        if (DataMigrateManager.getInstance().isMigrateFinish(mmapID()) || contains(key) || isRemoved(key)) {
            return getKVInt(key, defValue);
        }
        return DataMigrateManager.getInstance().getInt(mmapID(), key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        if (DataMigrateManager.getInstance().isMigrateFinish(mmapID()) || contains(key) || isRemoved(key)) {
            return getKVLong(key, defValue);
        }
        return DataMigrateManager.getInstance().getLong(mmapID(), key, defValue);
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        if (DataMigrateManager.getInstance().isMigrateFinish(mmapID()) || contains(key) || isRemoved(key)) {
            return getKVString(key, defValue);
        }
        return DataMigrateManager.getInstance().getString(mmapID(), key, defValue);
    }

    @Override
    public IQQLiveSharedPreferences.Editor edit() {
        return this;
    }

    /**
     * Asks only the new store. A KV exception yields false, which sends the getters to old data
     * while migration is unfinished.
     */
    @Override
    public boolean contains(String key) {
        try {
            synchronized (this) {
                return mVBKVService.containsKey(key);
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * True for every key after clear; otherwise true only for keys passed to remove on this
     * instance.
     */
    private boolean isRemoved(String key) {
        synchronized (this) {
            return mCleared || mRemovedKeys.contains(key);
        }
    }

    private boolean getKVBoolean(String key, boolean defaultValue) {
        synchronized (this) {
            return mVBKVService.getBool(key, defaultValue);
        }
    }

    private byte[] getKVByteArray(String key, byte[] defaultValue) {
        synchronized (this) {
            // The KV call takes no default for byte arrays, so a null result is mapped to
            // defaultValue here.
            byte[] value = mVBKVService.getBytes(key);
            return value == null? defaultValue:value;
        }
    }

    private float getKVFloat(String key, float defaultValue) {
        synchronized (this) {
            return mVBKVService.getFloat(key, defaultValue);
        }
    }

    private int getKVInt(String key, int defaultValue) {
        synchronized (this) {
            return mVBKVService.getInteger(key, defaultValue);
        }
    }

    private long getKVLong(String key, long defaultValue) {
        synchronized (this) {
            return mVBKVService.getLong(key, defaultValue);
        }
    }

    private String getKVString(String key, @Nullable String defaultValue) {
        synchronized (this) {
            return mVBKVService.getString(key, defaultValue);
        }
    }

    @Nullable
    private Set<String> getKVStringSet(String key, @Nullable Set<String> defaultValue) {
        synchronized (this) {
            return mVBKVService.getStringSet(key, defaultValue);
        }
    }

}
