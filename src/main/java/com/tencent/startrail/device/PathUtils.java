/*
 * Builds the directory list used to look for files: the fixed pathEntries come first, then each
 * PATH entry with a trailing slash added and duplicates dropped.
 */
package com.tencent.startrail.device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 路径与搜索路径工具类。
 * 提供默认路径列表以及合并 PATH 环境变量的工具方法。
 */
public final class PathUtils {
    /**
     * 传给 which 命令的编码字节。
     */
    public static final byte[] magicBytes = new byte[] {
            37, 68
    };

    public static final byte[] emptyBytes = {};

    public static final byte[] blankBytes = {};

    /**
     * 基础路径列表，会与 PATH 环境变量中的目录合并。
     */
    public static final String[] pathEntries = new String[]{

    };

    public static String[] getSearchPaths() {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size and cannot
        // grow.
        List<String> paths = new ArrayList<>(Arrays.asList(pathEntries));
        String envPath = System.getenv("PATH");
        if (envPath == null || "".equals(envPath)) {
            return paths.toArray(new String[0]);
        }

        String[] envPaths = envPath.split(":");
        // merge and remove duplicate
        for (String path : envPaths) {
            // Adding a trailing slash makes /system/bin and /system/bin/ the same entry, so the
            // exact-match contains check drops the repeat.
            if (!path.endsWith("/")) {
                path = path + "/";
            }

            if (!paths.contains(path)) {
                paths.add(path);
            }
        }

        return paths.toArray(new String[0]);
    }

}
