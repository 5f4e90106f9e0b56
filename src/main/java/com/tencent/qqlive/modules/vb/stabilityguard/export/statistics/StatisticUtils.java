/*
 * Shortens file paths for crash statistics by swapping well-known app data and system directory
 * prefixes for short tags, and spots thread-creation failures in stack text. The prefix table is
 * built once, on the first path conversion, from the package name passed to that call.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatisticUtils {
    public static final int SOFT_LIMIT_TYPE_FD = 2;
    public static final int SOFT_LIMIT_TYPE_THREAD = 1;
    public static final String NAME_UNKNOWN = "unknown";

    private static final String SYSTEM_PATH_ROOT = "s_/";
    private static final String APP_FILE_PATH_ROOT = "a_f/";
    private static final String APP_CACHE_PATH_ROOT = "a_c/";
    private static final String APP_CODE_CACHE_ROOT = "a_cc/";
    private static final String APP_DB_PATH_ROOT = "a_db/";
    private static final String APP_SP_PATH_ROOT = "a_sp/";
    private static final String APP_PATH_ROOT = "a_/";

    private static final String DB_SUFFIX_WAL = "-wal";
    private static final String DB_SUFFIX_SHM = "-shm";

    /**
     * Built lazily by the first convertPath2ShortPath call, so later package names are ignored;
     * insertion order matters because prefixes are tried in that order.
     */
    private static Map<String, String> shortPathMap;

    public static String convertPath2ShortPath(String path, String packageName) {
        if (shortPathMap == null) {
            initShortPathMap(packageName);
        }
        // Drops the four-character SQLite sidecar suffix, so a database and its -wal or -shm files
        // map to one short path.
        if (path.endsWith(DB_SUFFIX_SHM)) {
            path = path.substring(0, path.length() - 4);
        } else if (path.endsWith(DB_SUFFIX_WAL)) {
            path = path.substring(0, path.length() - 4);
        }
        // Every matching entry is applied in order, with no break; e.g. with package p,
        // "/data/data/p/databases/x.db-wal" becomes "/data/data/p/databases/x.db", then
        // "a_db/x.db", which no later prefix matches.
        for (Map.Entry<String, String> oneEntry : shortPathMap.entrySet()) {
            if (path.startsWith(oneEntry.getKey())) {
                path = oneEntry.getValue() + path.substring(oneEntry.getKey().length());
            }
        }
        return path;
    }

    private static void initShortPathMap(String packageName) {
        String dataPath = "/data/data/" + packageName;
        shortPathMap = new LinkedHashMap<>();
        shortPathMap.put(dataPath + "/files/", APP_FILE_PATH_ROOT);
        shortPathMap.put(dataPath + "/cache/", APP_CACHE_PATH_ROOT);
        shortPathMap.put(dataPath + "/code_cache/", APP_CODE_CACHE_ROOT);
        shortPathMap.put(dataPath + "/databases/", APP_DB_PATH_ROOT);
        shortPathMap.put(dataPath + "/shared_prefs/", APP_SP_PATH_ROOT);
        // Must stay after the specific subdirectories, otherwise it would match first and turn
        // "/data/data/p/files/a" into "a_/files/a".
        shortPathMap.put(dataPath + "/", APP_PATH_ROOT);

        shortPathMap.put("/system/framework/", SYSTEM_PATH_ROOT);
        shortPathMap.put("/system/fonts/", SYSTEM_PATH_ROOT);
        shortPathMap.put("/system/lib/", SYSTEM_PATH_ROOT);
        shortPathMap.put("/system/priv-app/", SYSTEM_PATH_ROOT);
        shortPathMap.put("/apex/com.android.art/", SYSTEM_PATH_ROOT);
    }

    public static boolean isThreadCreateFailed(String stack) {
        // Matches either the Java native thread-start frame or the native pthread call; a null
        // stack counts as no failure.
        return stack != null && (stack.contains("java.lang.Thread.nativeCreate") || stack.contains("pthread_create"));
    }

}
