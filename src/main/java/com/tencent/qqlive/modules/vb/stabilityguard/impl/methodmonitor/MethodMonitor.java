/*
 * Measures the time between paired begin and end calls made under one name, and reports durations
 * that fall inside a configured window as "ql_lag_report" events, with a cap on reports per name
 * per day. init loads one config per name from a JSON array and restores today's report counts
 * from storage. It also registers a listener that writes the counts back whenever the process goes
 * to the background. Until a successful init, begin and end do nothing. Configs, begin times and
 * counters are static maps that are read and written under the class lock.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.methodmonitor;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.ProcessMonitor;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.common.ProcessMonitorListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardDataReporter;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardProxy;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ProcessUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;
import com.tencent.qqlive.whitecrash.utils.LooperUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MethodMonitor {
    private static final String TAG = "MethodMonitor";
    private static final String KEY_REPORT_COUNTER = "method_monitor_report_counter";
    private static final String KEY_DATE = "date";
    /**
     * Read once at class load and never updated here, so every count that is restored or saved is
     * tied to this one date.
     */
    private static String currentDate = TimeUtils.getDate();
    private static HashMap<String, MethodMonitorConfig> nameToConfigMap = new HashMap<>();
    private static HashMap<String, Long> nameToBeginTimeMap = new HashMap<>();
    /**
     * Holds the process-relative time of the first report for each name, which later reports of
     * that name reuse; init does not clear it.
     */
    private static HashMap<String, Long> nameToFirstCallTimeMap = new HashMap<>();
    /**
     * Counts the reports sent per name for currentDate; initReportCounter fills it and
     * saveReportCounter writes it out.
     */
    private static HashMap<String, Integer> nameToReportCountMap = new HashMap<>();

    /**
     * Only the first init with a non-empty array sets this, and nothing here resets it, so every
     * later init is ignored.
     */
    private static AtomicBoolean hasInit = new AtomicBoolean(false);

    private static ProcessMonitorListener listener = new ProcessMonitorListener() {
        @Override
        public void onProcessForeground(int processState) {

        }

        @Override
        public void onProcessBackground(int processState) {
            // Counts reach storage only here; the rest of the time they are held in memory only.
            saveReportCounter();
        }
    };

    /**
     * Overwrites any earlier begin time for the name; end never removes the entry, so a second end
     * without a new begin measures from the same begin time.
     */
    public static void begin(String name) {
        synchronized (MethodMonitor.class) {
            if (TextUtils.isEmpty(name)) {
                return;
            }
            if (!hasInit.get()) {
                return;
            }
            long now = SystemClock.elapsedRealtime();
            synchronized (MethodMonitor.class) {
                nameToBeginTimeMap.put(name, now);
            }
        }
    }

    public static void end(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!hasInit.get()) {
            return;
        }
        // The end time is taken before the lock is acquired, so time spent waiting for the lock is
        // not counted in the duration.
        long endTime = SystemClock.elapsedRealtime();
        synchronized (MethodMonitor.class) {
            if (nameToBeginTimeMap.containsKey(name)) {
                long beginTime = nameToBeginTimeMap.get(name);
                reportMethodCostIfNeeded(name, beginTime, endTime);
            }
        }
    }

    /**
     * Tries an exact name match first, then treats each key as a regex for String.matches, which
     * must match the whole name (for example, key "load.*" matches "loadFeed"); when several
     * patterns match, HashMap iteration order decides which one wins.
     */
    private static MethodMonitorConfig getMonitorConfig(String name) {
        MethodMonitorConfig monitorConfig = nameToConfigMap.get(name);
        if (monitorConfig != null) {
            return monitorConfig;
        }
        for (Map.Entry<String, MethodMonitorConfig> entry : nameToConfigMap.entrySet()) {
            if (name.matches(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * A null or empty array returns without setting hasInit, so a later call with real config can
     * still initialize.
     */
    public static synchronized void init(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        if (jsonArray.length() == 0) {
            return;
        }
        if (hasInit.compareAndSet(false, true)) {
            nameToConfigMap.clear();
            nameToBeginTimeMap.clear();
            nameToReportCountMap.clear();
            initConfig(jsonArray);
            initReportCounter();
            ProcessMonitor.get().registerListener(listener);
        }
    }

    private static void initConfig(@NonNull JSONArray jsonArray) {
        for (int i = 0; i < jsonArray.length(); ++i) {
            try {
                // Entries that share a name overwrite each other, so the last one wins; a
                // JSONException from get is logged and that entry is skipped.
                MethodMonitorConfig config = MethodMonitorConfig.create((JSONObject) jsonArray.get(i));
                if (config != null) {
                    nameToConfigMap.put(config.getName(), config);
                }
            } catch (JSONException e) {
                SGLogger.e(TAG, e);
            }
        }
    }

    private static void initReportCounter() {
        // The stored value is one flat object, {"date": d, name1: count1, ...}.
        JSONObject json = StabilityGuardProxy.getJSONObject(KEY_REPORT_COUNTER, "{}");
        if (json == null) {
            return;
        }
        String date = json.optString(KEY_DATE);
        // Counts saved under any other date are discarded, which is how the daily limit starts
        // over each day.
        if (!TextUtils.equals(date, currentDate)) {
            return;
        }

        Iterator<String> it = json.keys();
        while (it.hasNext()) {
            String key = it.next();
            // The date entry shares the object with the counts, so it has to be skipped to keep it
            // from being read as a method name.
            if (TextUtils.equals(key, KEY_DATE)) {
                continue;
            }
            int count = json.optInt(key, 0);
            nameToReportCountMap.put(key, count);
        }
    }

    private static void reportMethodCost(String methodName, long consumingMs, float ratio) {
        HashMap<String, Object> extraData = new HashMap<>();
        extraData.put("method_name", methodName);
        extraData.put("consuming", consumingMs);
        if (nameToFirstCallTimeMap.containsKey(methodName)) {
            extraData.put("firstCall", nameToFirstCallTimeMap.get(methodName));
        } else {
            // The first report of a name in this process fixes firstCall, and every later report
            // of that name sends the same value.
            long firstCallTime = ProcessUtils.getNowAfterProcessStart();
            extraData.put("firstCall", firstCallTime);
            nameToFirstCallTimeMap.put(methodName, firstCallTime);
        }
        StabilityGuardDataReporter.reportEvent("ql_lag_report", extraData, ratio);
    }

    /**
     * Checks run in this order: a config exists, it is enabled, the duration is within [min, max],
     * it is on the main thread if the config requires that, and the name is under its daily limit.
     * Example: min 100, max 5000, begin 1000 and end 1250 gives 250 ms, which is reported.
     */
    private static void reportMethodCostIfNeeded(String name, long beginTime, long endTime) {
        MethodMonitorConfig monitorConfig = getMonitorConfig(name);
        if (monitorConfig == null) {
            return;
        }
        if (!monitorConfig.isEnable()) {
            return;
        }
        long consumingMs = endTime - beginTime;
        if (consumingMs > monitorConfig.getMaxDurMs()) {
            return;
        }

        if (consumingMs < monitorConfig.getMinDurMs()) {
            return;
        }

        if (monitorConfig.isOnlyMain()) {
            // The thread checked is the one that called end, not the one that called begin.
            if (!LooperUtils.isMainLooper()) {
                return;
            }
        }

        // The limit is checked only once the name has a count. Example with limit 3: the first
        // call has no count and is reported; counts 1 and 2 are under the limit and are reported;
        // at count 3 reporting stops.
        if (nameToReportCountMap.containsKey(name)) {
            if (nameToReportCountMap.get(name) >= monitorConfig.getDailyReportLimit()) {
                return;
            }
        }

        reportMethodCost(name, consumingMs, (float) monitorConfig.getSampleRatio());
        int originCount = 0;
        if (nameToReportCountMap.containsKey(name)) {
            originCount = nameToReportCountMap.get(name);
        }
        // The count goes up after every call that gets past the filters above, whatever the
        // reporter then does with the sample ratio.
        nameToReportCountMap.put(name, originCount + 1);
    }

    /**
     * Static synchronized locks the same class monitor as end and init, so the map does not change
     * during serialization. The whole stored object is replaced, including the current date.
     */
    private static synchronized void saveReportCounter() {
        JSONObject json = new JSONObject();
        try {
            json.put(KEY_DATE, currentDate);
            for (Map.Entry<String, Integer> entry : nameToReportCountMap.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            SGLogger.e(TAG, "save report counter error'", e);
        }
        StabilityGuardProxy.putString(KEY_REPORT_COUNTER, json.toString());
    }


}
