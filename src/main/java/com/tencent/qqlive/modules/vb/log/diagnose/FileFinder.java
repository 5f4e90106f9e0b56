/*
 * Finds log files on disk in two ways. selectLatestLogFile lists the .xlog files directly inside
 * one folder, newest first, and takes them until a size budget is reached. The searchFiles
 * overloads walk a folder tree and keep each regular file that an IFileFilter accepts. They chain
 * from a path string to a File to a File array, and the array form recurses back into the File
 * form for each subdirectory.
 */
package com.tencent.qqlive.modules.vb.log.diagnose;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

class FileFinder {

    private static final String SUFFIX = ".xlog";
    private static final FilenameFilter FILE_NAME_FILTER = (file, s) -> s.endsWith(SUFFIX);

    /**
     * Sorts newest first: the file with the larger lastModified gets -1, so it comes earlier. Null
     * entries sort before any file.
     */
    public static final Comparator<File> FILE_MODIFY_TIME_COMPARATOR = (lhs, rhs) -> {
        if (lhs == null && rhs == null) {
            return 0;
        } else if (lhs == null) {
            return -1;
        } else if (rhs == null) {
            return 1;
        }
        if (lhs.lastModified() - rhs.lastModified() > 0) {
            return -1;
        } else if (lhs.lastModified() - rhs.lastModified() < 0) {
            return 1;
        }
        return 0;
    };

    public static List<File> selectLatestLogFile(String path, long limitSize) {
        File file = new File(path);
        if (file.exists()) {
            File[] array = file.listFiles(FILE_NAME_FILTER);
            if (array != null) {
                try {
                    // Arrays.sort may throw IllegalArgumentException when comparisons disagree,
                    // and lastModified is read again on every comparison. If that happens, the
                    // array is used in whatever order the sort left it.
                    Arrays.sort(array, FILE_MODIFY_TIME_COMPARATOR);
                } catch (IllegalArgumentException ignore) {
                }
                List<File> fileList = new ArrayList<>();
                long totalSize = 0;
                for (File logFile : array) {
                    // The limit is checked before a file is added, so the last file taken can push
                    // the total past limitSize, and a limitSize of zero or less means no limit.
                    // For example, with a limit of 10 and sizes 6, 6, 6: the first two are taken
                    // (total 12), and the third is skipped.
                    if (limitSize > 0 && totalSize >= limitSize) {
                        break;
                    }
                    long currentFileSize = logFile.length();
                    // Zero-length files are skipped and do not count toward the limit; File.length
                    // also returns 0 for a file that cannot be read.
                    if (currentFileSize > 0L) {
                        totalSize += currentFileSize;
                        fileList.add(logFile);
                    }
                }
                return fileList;
            }
        }
        // Returns null, not an empty list, when the folder does not exist or cannot be listed.
        return null;
    }

    public static List<File> searchFiles(IFileFilter filter, String path) {
        ArrayList<File> files = new ArrayList<>();
        if (TextUtils.isEmpty(path)) {
            return files;
        }
        return searchFiles(filter, new File(path));
    }

    public static List<File> searchFiles(IFileFilter filter, File dir) {
        ArrayList<File> files = new ArrayList<>();
        if (dir != null && dir.exists()) {
            return searchFiles(filter, dir.listFiles());
        }
        return files;
    }

    public static List<File> searchFiles(IFileFilter filter, File[] files) {
        List<File> result = new ArrayList<>();
        if (filter != null && files != null) {
            for (File file : files) {
                // Subdirectories are searched recursively and are never passed to the filter
                // themselves.
                if (file.isDirectory()) {
                    result.addAll(searchFiles(filter, file));
                } else {
                    if (filter.isMatch(file)) {
                        result.add(file);
                    }
                }
            }
        }
        return result;
    }

}
