package com.tencent.qqlive.moduleupdate;

import java.io.File;

/**
 * File helpers of the update flow. deleteFile returns 0 when the file is gone afterwards and 271
 * when it could not be deleted.
 */
public class FileUtils {
    public static int deleteFile(String path) {
        File file = new File(path);
        if (!file.exists() || file.delete()) {
            return 0;
        }
        return 271;
    }

    public static void deleteDirectory(String path) {
        deleteRecursively(new File(path));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /**
     * Deletes the other versions of a module ("name_version" entries in dir) that are older than
     * maxAgeMs; the kept version stays.
     */
    public static void cleanOldVersions(String dir, String moduleName, String keptVersion, long maxAgeMs) {
        File[] entries = new File(dir).listFiles();
        if (entries == null) {
            return;
        }
        String prefix = moduleName + "_";
        long now = System.currentTimeMillis();
        for (File entry : entries) {
            String name = entry.getName();
            if (name.startsWith(prefix) && !name.equals(prefix + keptVersion)
                    && now - entry.lastModified() > maxAgeMs) {
                deleteRecursively(entry);
            }
        }
    }
}
