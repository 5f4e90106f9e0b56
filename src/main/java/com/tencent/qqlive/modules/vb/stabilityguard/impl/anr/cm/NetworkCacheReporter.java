/*
 * Counts calls to the active-network and active-network-info lookups in memory, keeping for each
 * lookup a total and a second counter that grows only when the call's flag is false. It persists
 * the counts per calendar day through StabilityGuardProxy and reports earlier days as
 * "network_cache_info" events. The singleton, built on first getInstance, records today's date in
 * a persisted JSON date set and saves the counters off the main thread each time the app goes to
 * the background. reportWithoutToday sends every stored day except today, then deletes those days'
 * keys. init(true) must run before the first getInstance, or the instance stays inert for the rest
 * of the process.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.cm;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.ActivityRecordManager;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.IAppStatusChangedListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

public class NetworkCacheReporter {

    private static final String TAG = "NetworkCacheReporter";
    private static volatile NetworkCacheReporter sInstance;

    /**
     * Static and read on every call, so init(false) turns off counting, saving and reporting on an
     * instance that already exists.
     */
    private static AtomicBoolean enable = new AtomicBoolean(false);

    /**
     * The four counters hold only calls made since the last save, which drains them to zero.
     */
    private AtomicInteger activeNetworkRequestCount = new AtomicInteger(0);

    private AtomicInteger activeNetworkDiffCount = new AtomicInteger(0);

    private AtomicInteger activeNetworkInfoRequestCount = new AtomicInteger(0);

    private AtomicInteger activeNetworkInfoDiffCount = new AtomicInteger(0);

    public static final String KEY_ACTION_NETWORK_REQUEST = "rd_network_cache_activeNetworkRequest";

    public static final String KEY_ACTION_NETWORK_DIFF = "rd_network_cache_activeNetworkDiff";

    public static final String KEY_ACTION_NETWORK_INFO_REQUEST = "rd_network_cache_activeNetworkInfoRequest";

    public static final String KEY_ACTION_NETWORK_INFO_DIFF = "rd_network_cache_activeNetworkInfoDiff";

    public static final String KEY_DATE_SET = "rd_network_cache_date_set";



    /**
     * Set once in the constructor and never refreshed, so a process that runs past midnight keeps
     * filing counts under the day it started.
     */
    private String currentDate;

    public static NetworkCacheReporter getInstance() {
        if (sInstance == null) {
            synchronized (NetworkCacheReporter.class) {
                if (sInstance == null) {
                    sInstance = new NetworkCacheReporter();
                }
            }
        }
        return sInstance;
    }

    public static void init(boolean init) {
        enable.set(init);
    }

    /**
     * If reporting is off at construction time, the method returns before the date, the date-set
     * entry and the background listener are set up, and currentDate stays null.
     */
    private NetworkCacheReporter() {
        if (!enable.get()) {
            return;
        }
        currentDate = TimeUtils.getDate();
        // The read-modify-write of the date set runs as an IO task, so it is not ordered with a
        // reportWithoutToday call on another thread.
        StabilityGuardProxy.execIOTask(new Runnable() {
            @Override
            public void run() {
                Set<String> value = getStringSet(KEY_DATE_SET, new HashSet<String>());
                value.add(String.valueOf(currentDate));
                putStringSet(KEY_DATE_SET, value);
            }
        });

        ActivityRecordManager.getInstance().registerAppStatusListener(new IAppStatusChangedListener() {
            @Override
            public void onBackground() {
                saveAsync();
            }

            @Override
            public void onForeground() {

            }
        });
    }

    /**
     * The total always grows by one; the second counter grows only when diff is false.
     */
    public void incrementActiveNetworkInvoke(boolean diff) {
        if (!enable.get()) {
            return;
        }
        activeNetworkRequestCount.incrementAndGet();
        if (!diff) {
            activeNetworkDiffCount.incrementAndGet();
        }
    }

    public void incrementActiveNetworkInfoInvoke(boolean diff) {
        if (!enable.get()) {
            return;
        }
        activeNetworkInfoRequestCount.incrementAndGet();
        if (!diff) {
            activeNetworkInfoDiffCount.incrementAndGet();
        }
    }

    /**
     * Adds the drained in-memory counts to today's stored counts, for example stored 5 plus
     * in-memory 3 writes 8 and leaves the counter at 0. getAndSet(0) means calls counted after the
     * drain are kept for the next save. Being synchronized keeps two saves, or a save and a
     * report, from interleaving their read-then-write.
     */
    private synchronized void save() {
        int netReq = StabilityGuardProxy.getInt(getKeyWithinDate(KEY_ACTION_NETWORK_REQUEST), 0);
        int netDiff = StabilityGuardProxy.getInt(getKeyWithinDate(KEY_ACTION_NETWORK_DIFF), 0);
        int netInfoReq = StabilityGuardProxy.getInt(getKeyWithinDate(KEY_ACTION_NETWORK_INFO_REQUEST), 0);
        int netInfoDiff = StabilityGuardProxy.getInt(getKeyWithinDate(KEY_ACTION_NETWORK_INFO_DIFF), 0);
        StabilityGuardProxy.putInt(getKeyWithinDate(KEY_ACTION_NETWORK_REQUEST), activeNetworkRequestCount.getAndSet(0) + netReq);
        StabilityGuardProxy.putInt(getKeyWithinDate(KEY_ACTION_NETWORK_DIFF), activeNetworkDiffCount.getAndSet(0) + netDiff);
        StabilityGuardProxy.putInt(getKeyWithinDate(KEY_ACTION_NETWORK_INFO_REQUEST), activeNetworkInfoRequestCount.getAndSet(0) + netInfoReq);
        StabilityGuardProxy.putInt(getKeyWithinDate(KEY_ACTION_NETWORK_INFO_DIFF), activeNetworkInfoDiffCount.getAndSet(0) + netInfoDiff);
    }

    private void saveAsync() {
        if (!enable.get()) {
            return;
        }
        StabilityGuardProxy.execIOTask(new Runnable() {
            @Override
            public void run() {
                save();
            }
        });
    }

    /**
     * Example: a stored set {A, B, today} sends one event each for A and B. Their keys are then
     * removed and the set is rewritten as [today].
     */
    public synchronized void reportWithoutToday() {
        if (!enable.get()) {
            return;
        }
        Set<String> dateSet = getStringSet(KEY_DATE_SET, new HashSet<String>());
        try {
            // Today is left out because its counts may still grow before the next save.
            dateSet.remove(currentDate);
            if (dateSet.isEmpty()) {
                // Returning here still runs the finally block, but clearOutdatedData does nothing
                // for an empty set, so the stored date set is left unchanged.
                return;
            }
            for (String date : dateSet) {
                Map<String, Object> params = new HashMap<>();
                int netReq = StabilityGuardProxy.getInt(getKey(KEY_ACTION_NETWORK_REQUEST, date), 0);
                int netDiff = StabilityGuardProxy.getInt(getKey(KEY_ACTION_NETWORK_DIFF, date), 0);
                int netInfoReq = StabilityGuardProxy.getInt(getKey(KEY_ACTION_NETWORK_INFO_REQUEST, date), 0);
                int netInfoDiff = StabilityGuardProxy.getInt(getKey(KEY_ACTION_NETWORK_INFO_DIFF, date), 0);

                params.put(KEY_ACTION_NETWORK_REQUEST, netReq);
                params.put(KEY_ACTION_NETWORK_DIFF, netDiff);
                params.put(KEY_ACTION_NETWORK_INFO_REQUEST, netInfoReq);
                params.put(KEY_ACTION_NETWORK_INFO_DIFF, netInfoDiff);
                params.put("time_date", date);
                params.put("refactor", "3");
                StabilityGuardDataReporter.reportEvent(
                        "network_cache_info", params, ConnectivityManagerAnrFixUtil.diffCacheSampleRate);
            }
        } finally {
            // In finally, so the stored days are cleared even when a report throws, and each day
            // is sent at most once.
            clearOutdatedData(dateSet);
        }
    }

    /**
     * Deletes the four counters of each given day, then replaces the stored date set with a set
     * holding only currentDate.
     */
    private void clearOutdatedData(Set<String> dateSet) {
        if (dateSet.isEmpty()) {
            return;
        }
        for (String date : dateSet) {
            StabilityGuardProxy.removeKey(getKey(KEY_ACTION_NETWORK_DIFF, date));
            StabilityGuardProxy.removeKey(getKey(KEY_ACTION_NETWORK_REQUEST, date));
            StabilityGuardProxy.removeKey(getKey(KEY_ACTION_NETWORK_INFO_REQUEST, date));
            StabilityGuardProxy.removeKey(getKey(KEY_ACTION_NETWORK_INFO_DIFF, date));
        }
        Set<String> set = new HashSet<>();
        set.add(String.valueOf(currentDate));
        putStringSet(KEY_DATE_SET, set);
    }

    /**
     * Keys are the date, an underscore, then the action name, such as
     * "D_rd_network_cache_activeNetworkRequest" for day D.
     */
    public String getKey(String prefix, String date) {
        return date + "_" + prefix;
    }

    public String getKeyWithinDate(String prefix) {
        return currentDate + "_" + prefix;
    }

    /**
     * put interface which can store/replace a set, saved as a JSON array string
     */
    public void putStringSet(final String key, final Set<String> value) {
        // A null set is ignored, and the stored value is kept.
        if (value == null) {
            return;
        }

        final JSONArray jsonArray = new JSONArray();
        for (String item : value) {
            jsonArray.put(item);
        }
        StabilityGuardProxy.putString(key, jsonArray.toString());

    }

    /**
     * get string set, or defValue when nothing is stored or the stored value is not a JSON array
     */
    public Set<String> getStringSet(final String key, final Set<String> defValue) {
        String jsonStr = StabilityGuardProxy.getString(key, null);
        if (TextUtils.isEmpty(jsonStr)) {
            return defValue;
        }
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (JSONException e) {
            SGLogger.e(TAG, e);
            return defValue;
        }

        // A fresh set is built, so callers can change the returned set without affecting storage;
        // entries that fail to read are logged and skipped.
        Set<String> retSet = new HashSet<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                retSet.add((String) jsonArray.get(i));
            } catch (JSONException e) {
                SGLogger.e(TAG, e);
            }
        }
        return retSet;
    }
}
