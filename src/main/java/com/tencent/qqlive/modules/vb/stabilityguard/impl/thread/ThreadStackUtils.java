/*
 * Parses /proc/<pid>/smaps to find thread stack mappings and their Size and Rss in kB, keyed by
 * thread id. Mapping header lines are matched against a prefix chosen by SDK level, and the Size
 * and Rss lines after a matched header are paired into a SizeInfo. On SDK levels 28, 29 and above
 * 31 the prefix is null, so nothing matches and the result is empty.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.thread;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 线程栈信息统计工具
 */
public class ThreadStackUtils {
    /**
     * Computed once at class load; null turns off header matching.
     */
    private static final String stackPrefix;
    private static final Pattern anySpace = Pattern.compile("\\s+");

    static {
        stackPrefix = getStackPrefix();
    }

    private static String getStackPrefix() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Example: a header ending "[stack:1234]" matches on SDK 27 or lower, one ending
        // "stack_and_tls:1234]" on SDK 30 or 31.
        if (sdkVersion <= 27) {
            return "[stack";
        } else if (sdkVersion == 30 || sdkVersion == 31) {
            // Android R 开始修改了线程栈的命名规则
            return "stack_and_tls";
        } else {
            // 需要兼容后续的线程栈命名规则
            return null;
        }
    }

    /**
     * 通过解析smap里面的数据，获取所有tid对应的线程栈信息
     */
    public static Map<Integer, SizeInfo> getTidToRssFromSmaps(int pid) {
        // Header lines start with an address, field lines with an uppercase letter; each header
        // resets tid, and a non-stack header sets it to -1 so its fields are skipped.
        Map<Integer, SizeInfo> tidToRss = new HashMap<>();
        try (BufferedReader reader =
                new BufferedReader(new FileReader("/proc/" + pid + "/smaps"))) {
            // 线程栈标题行之后依次是Size和Rss，按顺序读取即可
            String line;
            int tid = -1;
            int hit = -1;
            int size;
            while ((line = reader.readLine()) != null) {
                if (TextUtils.isEmpty(line)) {
                    continue;
                }

                if (Character.isUpperCase(line.charAt(0))) {
                    if (tid <= 0) {
                        continue;
                    }
                    if (line.startsWith("Size:")) {
                        hit = Integer.parseInt(anySpace.split(line)[1]);
                    } else if (line.startsWith("Rss:")) {
                        size = Integer.parseInt(anySpace.split(line)[1]);
                        // 有些线程没使用但还是显示了全部的栈，此时Rss的值为0，需要排除这个线程
                        if (size > 0 && hit > 4) {
                            tidToRss.put(tid, new SizeInfo(/*used*/size, /*total*/hit));
                        }
                        // Resetting after Rss ignores the mapping's remaining field lines until
                        // the next header.
                        tid = -1;
                        hit = -1;
                    }
                } else {
                    tid = parseTitleToTid(line);
                }
            }
        } catch (IOException e) {
            // On a read failure, whatever was parsed so far is returned, possibly empty.
            e.printStackTrace();
        }

        return tidToRss;
    }

    /**
     * Returns the tid from a header ending in ']' whose last ':' is directly preceded by the stack
     * prefix, else -1. Example: "...stack_and_tls:4321]" yields 4321.
     */
    public static int parseTitleToTid(@NonNull String title) {
        // 识别线程名，仅针对线程栈的处理方式
        if (stackPrefix == null || title.length() < 1) {
            return -1;
        }
        int stackPrefixLen = stackPrefix.length();
        if (title.charAt(title.length() - 1) != ']') {
            return -1;
        }
        int last = title.lastIndexOf(':');
        // With no ':' the offset is negative and regionMatches returns false.
        if (!title.regionMatches(last - stackPrefixLen, stackPrefix, 0, stackPrefixLen)) {
            return -1;
        }
        String substring = title.substring(last + 1, title.length() - 1);
        try {
            return Integer.parseInt(substring);
        } catch (NumberFormatException e) {
            Log.i("ThreadStackUtils", "NumberFormatException: " + title + ", tidStr:" + substring);
            return -1;
        }
    }

    /**
     * used is the Rss and total the mapping Size, both in kB.
     */
    public static class SizeInfo {
        public final int totalStackKB;
        public final int usedStackKB;

        public SizeInfo(int used, int total) {
            usedStackKB = used;
            totalStackKB = total;
        }
    }
}
