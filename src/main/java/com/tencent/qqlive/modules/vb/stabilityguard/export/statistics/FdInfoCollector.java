/*
 * Counts the process's open file descriptors and, when the count is high or the crash stack shows
 * a failed thread creation, reports how many descriptors point at each kind of target. collect
 * lists link targets under /proc/<pid>/fd, asks needCollectFdInfo whether to report, then
 * collectFdInfo groups them through groupFilePath and resolveFdPath into lines sorted by count.
 * The total goes out as a param, the grouped text as an extra, plus an IsFdCelling flag near the
 * soft limit.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardJniBridge;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件描述符相关信息采集
 * 当前采集方式： 总数、分组后数量
 */
public class FdInfoCollector extends AbsCrashInfoCollector {
    private static final String TAG = "FdInfoCollector";

    /**
     * Absolute count that always triggers a report: 4 * 1024 = 4096 descriptors, whatever the soft
     * limit is.
     */
    private static final int FD_COUNT_COLLECT_THRESHOLD = 4 * 1024;

    // 串处理
    private static final String FD_NAME_SOCKET = "socket";
    private static final String PIPE_FD_NAME = "pipe";

    @Override
    public CrashCollectInfo collect(CrashMetaInfo crashMetaInfo, CrashInfoCollectRequest request) {
        List<String> fdList = getFdList();
        int fdCount = fdList.size();
        // Returning null tells the caller this collector adds nothing for this crash.
        if (!needCollectFdInfo(fdCount, request)) {
            return null;
        }
        return collectFdInfo(fdList, request);
    }

    @VisibleForTesting
    public CrashCollectInfo collectFdInfo(List<String> fdList, CrashInfoCollectRequest request) {
        List<Map.Entry<String, Integer>> entryList = groupFilePath(fdList, request.context.getPackageName());

        StringBuilder builder = new StringBuilder();
        // The text starts with the total, then one "name: count" line per group, e.g. FdCount: 3,
        // then pipe: 2, then socket: 1.
        builder.append("FdCount: " + fdList.size());
        for (Map.Entry<String, Integer> entry : entryList) {
            builder.append("\n");
            builder.append(entry.getKey());
            builder.append(": ");
            builder.append(entry.getValue());
        }

        CrashCollectInfo collectInfo = new CrashCollectInfo();
        collectInfo.putParam("FdCount", fdList.size());
        collectInfo.putExtra("FdInfo", builder.toString());

        // Same threshold as the second check in needCollectFdInfo; below it the param is left out
        // rather than set to false.
        if (fdList.size() >= request.fdCellingRatio * StabilityGuardJniBridge.getSoftLimit(2)) {
            collectInfo.putParam("IsFdCelling", true);
        }
        return collectInfo;
    }

    @NonNull
    public List<String> getFdList() {
        int pid = android.os.Process.myPid();
        // Each entry here is a symlink named by descriptor number, and its target is what the
        // descriptor refers to.
        File pathDir = new File("/proc/" + pid + "/fd");
        if (!pathDir.isDirectory()) {
            return new ArrayList<>();
        }
        final File[] files = pathDir.listFiles();
        // A missing or unreadable directory yields an empty list, so FdCount is 0 and only the
        // thread-failure check in needCollectFdInfo can still trigger a report.
        if (files == null || files.length == 0) {
            return new ArrayList<>();
        }
        List<String> fdList = new ArrayList<>();
        for (File file : files) {
            String filePath = StabilityGuardJniBridge.readLink(file.getAbsolutePath());
            // Links that cannot be resolved are dropped, so the list size counts only readable
            // descriptors.
            if (TextUtils.isEmpty(filePath)) {
                continue;
            }
            fdList.add(filePath);
        }
        return fdList;
    }

    /**
     * 对文件路径进行分组
     */
    @VisibleForTesting
    public List<Map.Entry<String, Integer>> groupFilePath(List<String> filePathList, String packageName) {
        Map<String, Integer> resultMap = new HashMap<>();
        for (String path : filePathList) {
            // Descriptors that resolve to the same short name share one counter.
            String name = resolveFdPath(path, packageName);

            Integer count = resultMap.get(name);
            if (count == null) {
                resultMap.put(name, 1);
            } else {
                resultMap.put(name, count + 1);
            }
        }
        List<Map.Entry<String, Integer>> entryList = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : resultMap.entrySet()) {
            entryList.add(entry);
        }

        // Descending by count, with ties left in HashMap iteration order; the subtraction stays in
        // range because counts are positive and bounded by the list size.
        Collections.sort(entryList, (o1, o2) -> o2.getValue() - o1.getValue());
        return entryList;
    }

    @VisibleForTesting
    public boolean needCollectFdInfo(int fdCount, CrashInfoCollectRequest request) {
        // 大于一个绝对数值
        if (fdCount >= FD_COUNT_COLLECT_THRESHOLD) {
            return true;
        }

        // 占比过大
        if (StabilityGuardJniBridge.getSoftLimit(2) * request.fdCellingRatio <= fdCount) {
            return true;
        }

        // 文件句柄耗尽崩溃
        if (StatisticUtils.isThreadCreateFailed(request.stack)) {
            return true;
        }
        return false;
    }

    @VisibleForTesting
    public String resolveFdPath(String path, String packageName) {
        if (TextUtils.isEmpty(path)) {
            return "unknown";
        }

        // Pipe and socket targets carry a per-object id, such as pipe:[1234], so each kind is
        // folded into one bucket instead of one bucket per id.
        if (path.startsWith("pipe:")) {
            return "pipe";
        }

        if (path.startsWith("socket:")) {
            return "socket";
        }

        return StatisticUtils.convertPath2ShortPath(path, packageName);
    }
}
