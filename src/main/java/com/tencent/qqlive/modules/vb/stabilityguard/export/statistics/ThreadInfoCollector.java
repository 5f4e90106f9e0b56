/*
 * Counts the process's threads, both from the per-thread entries under /proc and from the live
 * Java threads. When the crash looks thread-related, it builds a report of thread names grouped
 * and sorted by frequency. collect must run first: it fills the two cached arrays that
 * collectThreadInfo and needCollectThreadInfo read, and it always writes both totals into the
 * crash meta info, even when no report follows. Names are grouped by stripping a trailing
 * dash-and-digits index, so numbered pool threads collapse into one line.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.ThreadUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.TimeUtils;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ThreadInfoCollector extends AbsCrashInfoCollector {
    /**
     * Snapshot of the /proc/<pid>/task entries, one per kernel thread, taken by collect together
     * with the Java thread array below.
     */
    private File[] taskFiles;
    private Thread[] allJavaThreads;

    private File[] getAllTaskFiles() {
        String dirPath = "/proc/" + android.os.Process.myPid() + "/task/";
        File tasksDir = new File(dirPath);
        // Returns an empty array rather than null when the directory is missing or cannot be
        // listed, so callers can use length directly.
        if (!tasksDir.isDirectory()) {
            return new File[0];
        }
        File[] taskFiles = tasksDir.listFiles();
        return taskFiles == null ? new File[0] : taskFiles;
    }

    @VisibleForTesting
    public void addThreadNameCount(Map<String, Integer> threadNameCountMap, String threadName) {
        // Empty or null names are counted under "unknown" so they still show up in the grouped
        // counts.
        if (TextUtils.isEmpty(threadName)) {
            threadName = StatisticUtils.NAME_UNKNOWN;
        }
        Integer count = threadNameCountMap.get(threadName);
        if (count == null) {
            threadNameCountMap.put(threadName, 1);
        } else {
            threadNameCountMap.put(threadName, count + 1);
        }
    }

    @Override
    public CrashCollectInfo collect(CrashMetaInfo crashInfo, CrashInfoCollectRequest request) {
        taskFiles = getAllTaskFiles();
        allJavaThreads = ThreadUtils.getAllActiveJavaThreads();
        // Totals are recorded before the filter, so every crash gets them.
        crashInfo.totalJavaThreadCount = allJavaThreads.length;
        crashInfo.totalThreadCount = taskFiles.length;
        if (!needCollectThreadInfo(request)) {
            return null;
        }
        return collectThreadInfo(request);
    }

    @VisibleForTesting
    public CrashCollectInfo collectThreadInfo(CrashInfoCollectRequest request) {
        StringBuilder threadInfoBuilder = new StringBuilder();
        threadInfoBuilder.append("Total thread count: ").append(taskFiles.length);
        threadInfoBuilder.append("\nJava thread count: ").append(allJavaThreads.length);
        List<Map.Entry<String, Integer>> threadNameSortList = parseAllThreadNameAndCount(taskFiles);
        threadInfoBuilder.append("\nAll threads:");
        for (Map.Entry<String, Integer> entry : threadNameSortList) {
            threadInfoBuilder.append("\n").append(entry.getKey()).append(": ").append(entry.getValue());
        }
        List<Map.Entry<String, Integer>> javaThreadNameSortList = parseAllJavaThreadNameAndCount(allJavaThreads);
        threadInfoBuilder.append("\n\nAll java threads");
        for (Map.Entry<String, Integer> entry : javaThreadNameSortList) {
            threadInfoBuilder.append("\n").append(entry.getKey()).append(": ").append(entry.getValue());
        }
        CrashCollectInfo threadInfo = new CrashCollectInfo();
        // 当前线程数是否达到采集阈值或软上限的设定比例
        int limit = StabilityGuardJniBridge.getSoftLimit(StatisticUtils.SOFT_LIMIT_TYPE_THREAD);
        // Same two thresholds as needCollectThreadInfo, recomputed to flag the report; a
        // collection triggered only by a failed thread creation below both thresholds leaves the
        // flag unset.
        boolean isCelling = (taskFiles.length >= request.threadCountCollectThreshold)
                || (taskFiles.length >= limit * request.threadCellingThreshold);
        if (isCelling) {
            threadInfo.putParam("IsThreadCelling", true);
        }
        threadInfo.putParam("ThreadCount", "Java: " + allJavaThreads.length + ", all: " + taskFiles.length);
        threadInfo.putExtra("ThreadInfo", threadInfoBuilder.toString());
        // Copies the count and time of ThreadHooker's most recent trim, with the time formatted by
        // TimeUtils.
        threadInfo.putExtra("LastTrimThreadCount", ThreadHooker.lastTrimThreadCount);
        threadInfo.putExtra("LastTrimTimestamp", TimeUtils.formatMillis(ThreadHooker.lastTrimTimestamp));
        return threadInfo;
    }

    @VisibleForTesting
    public boolean needCollectThreadInfo(CrashInfoCollectRequest request) {
        // 线程创建失败时也需要收集这些信息
        if (StatisticUtils.isThreadCreateFailed(request.stack)) {
            return true;
        }
        // 总线程数大于阈值
        int threadCount = taskFiles.length;
        if (threadCount >= request.threadCountCollectThreshold) {
            return true;
        }
        // 总线程数达到上限的设定阈值
        int limit = StabilityGuardJniBridge.getSoftLimit(StatisticUtils.SOFT_LIMIT_TYPE_THREAD);
        return threadCount >= limit * request.threadCellingThreshold;
    }

    @VisibleForTesting
    public List<Map.Entry<String, Integer>> parseAllJavaThreadNameAndCount(Thread[] threads) {
        if (threads == null || threads.length == 0) {
            return new ArrayList<>();
        }
        // Names are counted in first-seen order, which sortThreadNameByCount keeps for ties.
        Map<String, Integer> threadNameCountMap = new LinkedHashMap<>();
        for (Thread thread : threads) {
            String name = thread.getName();
            String withoutIndex = parseThreadWithoutIndex(name);
            addThreadNameCount(threadNameCountMap, withoutIndex);
        }
        return sortThreadNameByCount(threadNameCountMap);
    }

    @VisibleForTesting
    public List<Map.Entry<String, Integer>> parseAllThreadNameAndCount(File[] taskFiles) {
        if (taskFiles == null || taskFiles.length == 0) {
            return new ArrayList<>();
        }
        Map<String, Integer> threadNameCountMap = new LinkedHashMap<>();
        for (File tidDir : taskFiles) {
            try {
                File statFile = new File(tidDir, "stat");
                // Any read or parse failure, such as a thread that exits before its stat file is
                // read, skips that entry, so the grouped counts can add up to less than the total.
                String stat = IOUtils.readProcFileAsString(statFile);
                // The name is the text between the first '(' and the last ')' of the stat line.
                int firstOpenBracket = stat.indexOf('(');
                int lastCloseBracket = stat.lastIndexOf(')');
                // Using the last ')' keeps names that contain ')' intact; e.g. "123 (a) b) S 1"
                // yields "a) b".
                String threadName = stat.substring(firstOpenBracket + 1, lastCloseBracket);
                String withoutIndex = parseThreadWithoutIndex(threadName);
                addThreadNameCount(threadNameCountMap, withoutIndex);
            } catch (Exception ignore) {
                // DO NOTHING
            }
        }
        return sortThreadNameByCount(threadNameCountMap);
    }

    @VisibleForTesting
    public String parseThreadWithoutIndex(String threadName) {
        if (TextUtils.isEmpty(threadName)) {
            return threadName;
        }
        // Strips a trailing all-digit dash segment: "pool-1-thread-3" splits into pool, 1, thread,
        // 3, the last part is all digits, so the result is "pool-1-thread". "RenderThread" (no
        // dash) and "worker-a" (non-digit tail) come back unchanged, as does "abc-", because split
        // drops the trailing empty part.
        String[] parts = threadName.split("-");
        if (parts.length == 1) {
            return threadName;
        }
        String index = parts[parts.length - 1];
        for (int i = 0; i < index.length(); i++) {
            if (!Character.isDigit(index.charAt(i))) {
                return threadName;
            }
        }
        return threadName.substring(0, threadName.length() - index.length() - 1);
    }

    @VisibleForTesting
    public List<Map.Entry<String, Integer>> sortThreadNameByCount(Map<String, Integer> threadNameCountMap) {
        List<Map.Entry<String,Integer>> list = new ArrayList<Map.Entry<String, Integer>>();
        for (Map.Entry<String, Integer> entry : threadNameCountMap.entrySet()) {
            list.add(entry);
        }
        // Sorts by descending count; Collections.sort is stable, so equal counts keep first-seen
        // order.
        Collections.sort(list, (entry1, entry2) -> entry2.getValue() - entry1.getValue());
        return list;
    }

}
