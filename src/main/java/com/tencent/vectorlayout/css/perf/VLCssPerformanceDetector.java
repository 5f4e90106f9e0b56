/*
 * Accumulates elapsed-time statistics for several CSS processing phases in static fields and
 * writes them to the log. Each phase follows the same cycle. A begin call stamps the start time,
 * and the matching end call adds the elapsed time to a running total and bumps a counter. A print
 * call logs the count and total, and a clear call zeroes them. Per-attribute timing works the same
 * way but keeps totals and counts in maps keyed by attribute name. Each phase has a single start
 * field and nothing is synchronized, so begin/end pairs of one phase must not nest or run on two
 * threads at once.
 */
package com.tencent.vectorlayout.css.perf;

import android.os.SystemClock;

import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VLCssPerformanceDetector {

    /**
     * Log tag used by every print method.
     */
    private static final String TAG = "VNRichCssPerformanceDetector";

    /**
     * Start stamp of the pass in progress, sum of elapsed time over all ended passes, and number
     * of ended passes. The same three-field pattern repeats for every phase below, in the unit
     * chosen by now().
     */
    private static long cssComputeParseBeginTime;
    private static long cssComputeParseTotalTime;
    private static long cssComputeParseCount;

    private static long cssComputeDiffParseBeginTime;
    private static long cssComputeDiffParseTotalTime;
    private static long cssComputeDiffParseCount;

    private static long cssApplyAllParseBeginTime;
    private static long cssApplyAllParseTotalTime;
    /**
     * Sum of attrCount arguments to beginCssApplyAllParse. It grows at begin, not at end, so a
     * begin that is never ended still adds its attributes.
     */
    private static long cssApplyAllParseAttrCount;
    private static long cssApplyAllParseCount;

    private static long cssApplySomeParseBeginTime;
    private static long cssApplySomeParseTotalTime;
    private static long cssApplySomeParseAttrCount;
    private static long cssApplySomeParseCount;

    private static long cssApplyOneParseBeginTime;
    private static long cssApplyOneParseTotalTime;
    private static long cssApplyOneParseAttrCount;
    private static long cssApplyOneParseCount;

    /**
     * One start stamp shared by all attributes, so attribute timings cannot be nested or
     * interleaved.
     */
    private static long attrApplyBeginTime;
    /**
     * Entries are created on the first endCssApplyAttr for a name and removed only by
     * clearCssApplyAttr.
     */
    private static Map<String, Long> attrApplyTotalTimeMap = new HashMap<String, Long>();
    private static Map<String, Long> attrApplyTotalCountMap = new HashMap<String, Long>();

    private static long cssNodeParseBeginTime;
    private static long cssNodeParseTotalTime;
    private static long cssNodeParseCount;

    private static long cssInheritParseBeginTime;
    private static long cssInheritParseTotalTime;
    private static long cssInheritParseCount;

    private static long cssMatchParseBeginTime;
    private static long cssMatchParseTotalTime;
    private static long cssMatchParseCount;

    private static long cssFileParseBeginTime;
    private static long cssFileParseTotalTime;
    private static long cssFileParseCount;

    /**
     * Only the start time is kept, so a second begin before endCssApplyAllParse discards the first
     * start and that pass is measured from the later stamp.
     */
    public static void beginCssApplyAllParse(int attrCount) {
        cssApplyAllParseBeginTime = now();
        cssApplyAllParseAttrCount += attrCount;
    }

    public static void beginCssApplyOneParse(int attrCount) {
        cssApplyOneParseBeginTime = now();
        cssApplyOneParseAttrCount += attrCount;
    }

    public static void beginCssApplySomeParse(int attrCount) {
        cssApplySomeParseBeginTime = now();
        cssApplySomeParseAttrCount += attrCount;
    }

    /**
     * Pair each call with endCssApplyAttr, which names the attribute the elapsed time is charged
     * to.
     */
    public static void beginCssApplyAttr() {
        attrApplyBeginTime = now();
    }

    public static void beginCssComputeParse() {
        cssComputeParseBeginTime = now();
    }

    public static void beginCssComputeDiffParse() {
        cssComputeDiffParseBeginTime = now();
    }

    public static void beginCssNodeParse() {
        cssNodeParseBeginTime = now();
    }

    public static void beginCssInheritParse() {
        cssInheritParseBeginTime = now();
    }

    public static void beginCssMatchParse() {
        cssMatchParseBeginTime = now();
    }

    public static void beginCssFileParse() {
        cssFileParseBeginTime = now();
    }

    /**
     * After a clear the start stamp is zero, so an end without a new begin adds the raw clock
     * value, not a real duration.
     */
    public static void clearCssApplyAllParse() {
        cssApplyAllParseBeginTime = 0;
        cssApplyAllParseTotalTime = 0;
        cssApplyAllParseAttrCount = 0;
        cssApplyAllParseCount = 0;
    }

    public static void clearCssApplyOneParse() {
        cssApplyOneParseBeginTime = 0;
        cssApplyOneParseTotalTime = 0;
        cssApplyOneParseAttrCount = 0;
        cssApplyOneParseCount = 0;
    }

    public static void clearCssApplySomeParse() {
        cssApplySomeParseBeginTime = 0;
        cssApplySomeParseTotalTime = 0;
        cssApplySomeParseAttrCount = 0;
        cssApplySomeParseCount = 0;
    }

    /**
     * Empties both per-attribute maps so the next printCssApplyAttr starts from nothing.
     */
    public static void clearCssApplyAttr() {
        attrApplyBeginTime = 0;
        attrApplyTotalCountMap.clear();
        attrApplyTotalTimeMap.clear();
    }

    public static void clearCssComputeParse() {
        cssComputeParseBeginTime = 0;
        cssComputeParseTotalTime = 0;
        cssComputeParseCount = 0;
    }

    public static void clearCssComputeDiffParse() {
        cssComputeDiffParseBeginTime = 0;
        cssComputeDiffParseTotalTime = 0;
        cssComputeDiffParseCount = 0;
    }

    public static void clearCssNodeParse() {
        cssNodeParseBeginTime = 0;
        cssNodeParseTotalTime = 0;
        cssNodeParseCount = 0;
    }

    public static void clearCssInheritParse() {
        cssInheritParseBeginTime = 0;
        cssInheritParseTotalTime = 0;
        cssInheritParseCount = 0;
    }

    public static void clearCssMatchParse() {
        cssMatchParseBeginTime = 0;
        cssMatchParseTotalTime = 0;
        cssMatchParseCount = 0;
    }

    public static void clearCssFileParse() {
        cssFileParseBeginTime = 0;
        cssFileParseTotalTime = 0;
        cssFileParseCount = 0;
    }

    /**
     * Example: begin stamps 1,000 and end runs at 1,500, so 500 is added to the total and the
     * count goes from n to n+1.
     */
    public static void endCssApplyAllParse() {
        cssApplyAllParseTotalTime += now() - cssApplyAllParseBeginTime;
        ++cssApplyAllParseCount;
    }

    public static void endCssApplyOneParse() {
        cssApplyOneParseTotalTime += now() - cssApplyOneParseBeginTime;
        ++cssApplyOneParseCount;
    }

    public static void endCssApplySomeParse() {
        cssApplySomeParseTotalTime += now() - cssApplySomeParseBeginTime;
        ++cssApplySomeParseCount;
    }

    /**
     * Charges the time since the last beginCssApplyAttr to attr in the time map and adds one to
     * its count. Example: with no prior entry and 300 elapsed, the maps end up holding 300 and 1.
     */
    public static void endCssApplyAttr(String attr) {
        long now = now();
        Long total = attrApplyTotalTimeMap.get(attr);
        // The first time a name is seen the map has no entry, so the total starts from zero.
        if (total == null) {
            total = 0L;
        }
        total += (now - attrApplyBeginTime);
        attrApplyTotalTimeMap.put(attr, total);

        Long count = attrApplyTotalCountMap.get(attr);
        if (count == null) {
            count = 0L;
        }
        ++count;
        attrApplyTotalCountMap.put(attr, count);
    }

    public static void endCssComputeParse() {
        cssComputeParseTotalTime += now() - cssComputeParseBeginTime;
        ++cssComputeParseCount;
    }

    public static void endCssComputeDiffParse() {
        cssComputeDiffParseTotalTime += now() - cssComputeDiffParseBeginTime;
        ++cssComputeDiffParseCount;
    }

    public static void endCssNodeParse() {
        cssNodeParseTotalTime += now() - cssNodeParseBeginTime;
        ++cssNodeParseCount;
    }

    public static void endCssInheritParse() {
        cssInheritParseTotalTime += now() - cssInheritParseBeginTime;
        ++cssInheritParseCount;
    }

    public static void endCssMatchParse() {
        cssMatchParseTotalTime += now() - cssMatchParseBeginTime;
        ++cssMatchParseCount;
    }

    public static void endCssFileParse() {
        cssFileParseTotalTime += now() - cssFileParseBeginTime;
        ++cssFileParseCount;
    }

    /**
     * "%,d" inserts locale grouping separators, so a total of 1234567 appears as "1,234,567"
     * followed by the unit from timeStr().
     */
    public static void printCssApplyAllParseCost() {
        VLLogger.i(TAG, "cssApplyAllParse: " +
            "count:" + String.format("%,d", cssApplyAllParseCount) + "," +
            "time:" + String.format("%,d", cssApplyAllParseTotalTime) + timeStr() + "," +
            "attr count:" + cssApplyAllParseAttrCount);
    }

    public static void printCssApplyOneParseCost() {
        VLLogger.i(TAG, "cssApplyOneParse: " +
            "count:" + String.format("%,d", cssApplyOneParseCount) + "," +
            "time:" + String.format("%,d", cssApplyOneParseTotalTime) + timeStr() + "," +
            "attr count:" + cssApplyOneParseAttrCount);
    }

    public static void printCssApplySomeParseCost() {
        VLLogger.i(TAG, "cssApplySomeParse: " +
            "count:" + String.format("%,d", cssApplySomeParseCount) + "," +
            "time:" + String.format("%,d", cssApplySomeParseTotalTime) + timeStr() + "," +
            "attr count:" + cssApplySomeParseAttrCount);
    }

    /**
     * Logs two blocks, counts and then times, each sorted from largest to smallest by an insertion
     * sort into a temporary list.
     */
    public static void printCssApplyAttr() {
        StringBuilder sb = new StringBuilder();

        // entries are listed in descending order of their values
        sb.append("cssApplyAttr: count:{\n");
        List<Map.Entry<String, Long>> list = new ArrayList<>();
        Iterator<Map.Entry<String, Long>> it = attrApplyTotalCountMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            boolean insert = false;
            for (int i = 0; i < list.size(); i++) {
                Map.Entry<String, Long> e2 = list.get(i);
                // Because of >=, a value equal to one already placed goes in front of it. Example:
                // values 3, 5, 3 arrive in that order. The list becomes [3], then [5,3], then
                // [5,3(new),3(old)].
                if (e.getValue() >= e2.getValue()) {
                    list.add(i, e);
                    insert = true;
                    break;
                }
            }
            // A value smaller than every placed one goes at the end, which also covers the empty
            // list.
            if (!insert) {
                list.add(e);
            }
        }
        for (Map.Entry<String, Long> e : list) {
            sb.append("\t").append(e.getKey()).append(":")
                .append(String.format("%,d", e.getValue())).append(";\n");
        }

        // The same list is reused for the time block, so it must be emptied first or count entries
        // would mix in.
        list.clear();
        sb.append("}\ntime:{\n");
        it = attrApplyTotalTimeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Long> e = it.next();
            boolean insert = false;
            for (int i = 0; i < list.size(); i++) {
                Map.Entry<String, Long> e2 = list.get(i);
                if (e.getValue() >= e2.getValue()) {
                    list.add(i, e);
                    insert = true;
                    break;
                }
            }
            if (!insert) {
                list.add(e);
            }
        }
        // Time values here carry no unit suffix. They are in the unit now() returned while they
        // were collected.
        for (Map.Entry<String, Long> e : list) {
            sb.append("\t").append(e.getKey()).append(":")
                .append(String.format("%,d", e.getValue())).append(";\n");
        }

        sb.append("}\n");
        VLLogger.i(TAG, sb.toString());
    }

    public static void printCssComputeParseCost() {
        VLLogger.i(TAG, "cssComputeParse: " +
            "count:" + String.format("%,d", cssComputeParseCount) + "," +
            "time:" + String.format("%,d", cssComputeParseTotalTime) + timeStr());

    }

    public static void printCssComputeDiffParseCost() {
        VLLogger.i(TAG, "cssComputeDiffParse: " +
            "count:" + String.format("%,d", cssComputeDiffParseCount) + "," +
            "time:" + String.format("%,d", cssComputeDiffParseTotalTime) + timeStr());
    }

    public static void printCssNodeParseCost() {
        VLLogger.i(TAG, "cssNodeParse: " +
            "count:" + String.format("%,d", cssNodeParseCount) + "," +
            "time:" + String.format("%,d", cssNodeParseTotalTime) + timeStr());
    }

    public static void printCssInheritParseCost() {
        VLLogger.i(TAG, "cssInheritParse: " +
            "count:" + String.format("%,d", cssInheritParseCount) + "," +
            "time:" + String.format("%,d", cssInheritParseTotalTime) + timeStr());
    }

    public static void printCssMatchParseCost() {
        VLLogger.i(TAG, "cssMatchParse: " +
            "count:" + String.format("%,d", cssMatchParseCount) + "," +
            "time:" + String.format("%,d", cssMatchParseTotalTime) + timeStr());
    }

    public static void printCssFileParseCost() {
        VLLogger.i(TAG, "cssFileParse: " +
            "count:" + String.format("%,d", cssFileParseCount) + "," +
            "time:" + String.format("%,d", cssFileParseTotalTime) + timeStr());
    }

    /**
     * On API 17 and above this returns nanoseconds since boot. Below that it returns milliseconds
     * since boot. Both clocks keep counting through deep sleep, so totals are wall-clock time, not
     * CPU time.
     */
    private static long now() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk >= 17) {
            return SystemClock.elapsedRealtimeNanos();
        }
        return SystemClock.elapsedRealtime();
    }

    /**
     * Applies the same SDK check as now(), so the printed label always matches the unit the totals
     * were recorded in.
     */
    private static String timeStr() {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk >= 17) {
            return "ns";
        }
        return "ms";
    }

}
