/*
 * Keeps a process-wide cache of Bundles keyed by an integer id, each built from a
 * ModelConfigManager snapshot through RuleBundleFiller. getInstance creates the single manager.
 * When GlobalFlags.enabled is false, the constructor also schedules a background task that
 * preloads seven ids through querySimData. querySimData serves from bundleCache when initialized
 * is set; otherwise it uses entryCache, building and storing an entry the first time an id is
 * asked for. Later calls then return the cached bundle, or null if the first attempt produced
 * none.
 */
package talvarix.internal;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.concurrent.ConcurrentHashMap;

import pelmelix.common.gourd.GourdEnv;
import pelmelix.common.gourd.vine.IThreadPool;

public final class DualSimDataManager {

    /**
     * A cache slot for one id. bundle stays null when no snapshot existed or filling failed, which
     * marks the id as already attempted.
     */
    public static final class CacheEntry {
        public Bundle bundle;
        public boolean stale;

        public CacheEntry() {
            this.stale = false;
            this.bundle = null;
        }

        /**
         * The byte argument is ignored; this only delegates to the no-argument constructor.
         */
        public CacheEntry(byte b) {
            this();
        }
    }

    public static DualSimDataManager instance;
    public final String TAG;
    public boolean initialized;
    public SparseArray<Bundle> bundleCache;
    public ConcurrentHashMap<Integer, CacheEntry> entryCache;
    public volatile boolean ready;

    public DualSimDataManager() {
        this.TAG = "DualSimDataManager";
        this.initialized = false;
        this.bundleCache = new SparseArray<>();
        this.entryCache = new ConcurrentHashMap<>();
        this.ready = true;
        // ready is already true at this point, so non-forced queries are not refused while the
        // preload runs.
        if (!GlobalFlags.enabled) {
            // Preload the commonly used entries in the background
            GourdEnv.getInstance().getService(IThreadPool.class).addTask(new Runnable() {
                @Override
                public final void run() {
                    System.currentTimeMillis();
                    // force lets each preload skip the ready check, and an id that is already
                    // cached returns at once.
                    DualSimDataManager.this.querySimData(1001, true);
                    DualSimDataManager.this.querySimData(1033, true);
                    DualSimDataManager.this.querySimData(1006, true);
                    DualSimDataManager.this.querySimData(1007, true);
                    DualSimDataManager.this.querySimData(1003, true);
                    DualSimDataManager.this.querySimData(1004, true);
                    DualSimDataManager.this.querySimData(1022, true);
                    DualSimDataManager.this.ready = true;
                }
            }, "DualSim_asynchronize_init");
        }
    }

    /**
     * Lazily creates the instance under the class lock. The thread that gets there first therefore
     * also schedules the preload.
     */
    public static synchronized DualSimDataManager getInstance() {
        if (instance == null) {
            instance = new DualSimDataManager();
        }
        return instance;
    }

    public final Bundle querySimData(int i, boolean force) {
        if (this.initialized && this.bundleCache != null) {
            return this.bundleCache.get(i);
        }
        CacheEntry cacheEntry = this.entryCache.get(Integer.valueOf(i));
        Bundle bundle = null;
        // A non-null, non-stale cached bundle is returned without touching the snapshot source.
        if (cacheEntry != null && cacheEntry.bundle != null && !cacheEntry.stale) {
            return cacheEntry.bundle;
        }
        // Only a non-forced call with ready false stops here. With the field as set in the
        // constructor, non-forced calls continue.
        if (!force && !this.ready) {
            return null;
        }
        // An existing entry that reaches this point has a null bundle or is stale, and it is not
        // rebuilt; bundle is still null. For example, an id whose fill failed once keeps returning
        // null on later calls.
        if (cacheEntry != null) {
            return bundle;
        }
        CacheEntry newEntry = new CacheEntry((byte) 0);
        ModelConfigManager.getInstance();
        ConfigSnapshot snapshot = ModelConfigManager.getSnapshot(i);
        if (snapshot != null) {
            String.format("queryData::aid=%d modelid=%d", Integer.valueOf(snapshot.version), Integer.valueOf(snapshot.state));
            if (snapshot.entries != null) {
                for (String key : snapshot.entries.keySet()) {
                    new StringBuilder("key=").append(key).append(" value=").append(snapshot.entries.get(key));
                }
            }
        }
        if (snapshot != null) {
            Bundle filled = new Bundle();
            int ret = RuleBundleFiller.fillBundle(snapshot, filled);
            // A negative fill result is reported along with the snapshot's version, start time and
            // end time. The new entry keeps a null bundle.
            if (ret < 0) {
                SharkReporter.reportDailyStat(snapshot.version, snapshot.startTime, snapshot.endTime, ret, null);
            } else {
                newEntry.bundle = filled;
                bundle = filled;
            }
        }
        // The entry is stored even when its bundle is null, so the next call for this id stops at
        // the existing-entry check instead of querying again.
        this.entryCache.put(Integer.valueOf(i), newEntry);
        return bundle;
    }
}
