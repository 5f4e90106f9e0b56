/*
 * Tracks each selection flow with a start time, a step count and an ordered list of step values.
 * The data is kept in a shared static map keyed by record type. reset starts a new flow: it sets
 * the static mode, clears the map and creates both entries stamped with the current time. The two
 * record methods update both entries when parallel serving is enabled and mode is PARALLEL;
 * otherwise they update only the entry picked from the path. The getters map a path to an entry
 * and derive elapsed time, step count, the last value or a '#'-joined path. They return 0 or ""
 * when no entry exists.
 */
package com.tencent.qqlive.qadsplash.report.vr;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import com.tencent.qqlive.utils.CollectionUtils;

public class ScdRecordData {

    public enum RecordType {
        SERIAL_OR_PARALLEL_ONLINE, // 串行和并行的在线选单
        PARALLEL_LOCAL,  // 并行的本地选单
    }

    /**
     * Shared static state, null until reset is first called; while null, getRecordType sends every
     * path to SERIAL_OR_PARALLEL_ONLINE.
     */
    public static ScdRecordType.Mode mode = null;
    /**
     * Holds at most one entry per RecordType, so at most two entries.
     */
    public static final ConcurrentHashMap<RecordType, ScdRecordData> records = new ConcurrentHashMap<>();
    public long startTime = 0;
    public int count = 0;
    public ArrayList<String> values = new ArrayList<>();


    public static ScdRecordType.Mode getCurrentScdMode() {
        return mode;
    }


    /**
     * Only PARALLEL mode with the LOCAL path gets its own entry; for example, SERIAL mode with the
     * LOCAL path shares the online entry.
     */
    public static RecordType getRecordType(ScdRecordType.Path path) {
        if (mode == ScdRecordType.Mode.PARALLEL && path == ScdRecordType.Path.LOCAL) {
            return RecordType.PARALLEL_LOCAL;
        }
        return RecordType.SERIAL_OR_PARALLEL_ONLINE;
    }

    public static long getScdCurrentCostTime(ScdRecordType.Path path) {
      if (getData(getRecordType(path)) == null) {
            return 0;
      }
      // Milliseconds since startTime was last set by reset or recordScdDataFinishTime.
      return System.currentTimeMillis() - getData(getRecordType(path)).startTime;
    }

    public static String getScdFunnelLastPath(ScdRecordType.Path path) {
        if (getData(getRecordType(path)) == null || getData(getRecordType(path)).values.isEmpty()) {
            return "";
        }
        int size = getData(getRecordType(path)).values.size();
        return getData(getRecordType(path)).values.get(size - 1);
    }

    public static String getScdFunnelPath(ScdRecordType.Path path) {
        if (getData(getRecordType(path)) == null || getData(getRecordType(path)).values.isEmpty()) {
            return "";
        }
        String firstValue = getData(getRecordType(path)).values.get(0);
        // A null first value makes the whole path "", even if later values are present.
        if (firstValue == null) {
            return "";
        }
        // Example: values ["a", "b", "c"] give "a#b#c"; a later null element is appended as the
        // text "null" by StringBuilder.
        StringBuilder joinedValue = new StringBuilder(firstValue);
        ScdRecordData data = getData(getRecordType(path));
        if (data != null && !CollectionUtils.isEmpty(data.values)) {
            for (int i = 1; i < data.values.size(); i++) {
                joinedValue.append("#").append(data.values.get(i));
            }
            return joinedValue.toString();
        }
        return "";
    }

    public static int getScdFunnelStep(ScdRecordType.Path path) {
       if (getData(getRecordType(path)) == null) {
            return 0;
       }
       return getData(getRecordType(path)).count;
    }

    public static ScdRecordData getData(RecordType recordType) {
        return records.get(recordType);
    }

    public static void ensureData(RecordType recordType) {
        // An existing entry is kept, so its count and values survive repeated calls.
        if (!records.containsKey(recordType)) {
            records.put(recordType, new ScdRecordData());
        }
    }

    /**
     * 开始记录数据
     *
     * @param enableParallelServed 是否并行控制
     * @param path 串行的时候记录的路径
     */
    public static void recordScdDataFinishTime(boolean enableParallelServed, ScdRecordType.Path path) {
        // In this branch the path is ignored and both entries get a new start time.
        if (enableParallelServed && mode == ScdRecordType.Mode.PARALLEL) {
            ensureData(RecordType.SERIAL_OR_PARALLEL_ONLINE);
            ensureData(RecordType.PARALLEL_LOCAL);
            getData(RecordType.SERIAL_OR_PARALLEL_ONLINE).startTime = System.currentTimeMillis();
            getData(RecordType.PARALLEL_LOCAL).startTime = System.currentTimeMillis();
        } else {
            ensureData(getRecordType(path));
            getData(getRecordType(path)).startTime = System.currentTimeMillis();
        }
    }

    /**
     * 记录数据
     *
     * @param enableParallelServed 是否并行控制
     * @param path 串行的时候记录的路径
     * @param value 记录的数据
     */
    public static void recordScdDataPath(boolean enableParallelServed, ScdRecordType.Path path, String value) {
        if (enableParallelServed && mode == ScdRecordType.Mode.PARALLEL) {
            ensureData(RecordType.SERIAL_OR_PARALLEL_ONLINE);
            ensureData(RecordType.PARALLEL_LOCAL);
            // The same value goes to both entries, so in parallel mode the two funnels keep
            // identical counts and paths.
            getData(RecordType.SERIAL_OR_PARALLEL_ONLINE).count += 1;
            getData(RecordType.SERIAL_OR_PARALLEL_ONLINE).values.add(value);
            getData(RecordType.PARALLEL_LOCAL).count += 1;
            getData(RecordType.PARALLEL_LOCAL).values.add(value);
        } else {
            ensureData(getRecordType(path));
            getData(getRecordType(path)).count += 1;
            getData(getRecordType(path)).values.add(value);
        }
    }

    /**
     * 重置数据，开始一个新的流程
     *
     * @param newMode 新流程的mode
     */
    public static void reset(ScdRecordType.Mode newMode) {
        mode = newMode;
        // Clearing before recreating the entries drops the previous flow's counts and values, so
        // each step count starts again from 0.
        records.clear();
        ensureData(RecordType.SERIAL_OR_PARALLEL_ONLINE);
        ensureData(RecordType.PARALLEL_LOCAL);
        getData(RecordType.SERIAL_OR_PARALLEL_ONLINE).startTime = System.currentTimeMillis();
        getData(RecordType.PARALLEL_LOCAL).startTime = System.currentTimeMillis();
    }
}
