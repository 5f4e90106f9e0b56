/*
 * Static file helpers that check whether external storage is mounted and delete single files or
 * whole directory trees.
 */
package talvarix.internal;

import android.os.Environment;

import java.io.File;

public final class FileUtils {
    public static void deleteIfExists(File file) {
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean isExternalStorageMounted() {
        String state = null;
        try {
            state = Environment.getExternalStorageState();
        } catch (Exception exc) {
        }
        if (state == null) {
            return false;
        }
        // "mounted" is the value of Environment.MEDIA_MOUNTED. A null state, or an exception from
        // the query, counts as not mounted.
        return state.equals("mounted");
    }

    /**
     * Downloads stay in the cache folder while no external storage is mounted.
     */
    public static boolean useCacheDir() {
        return !isExternalStorageMounted();
    }

    /**
     * Deletes depth first: files go through deleteFile and subdirectories recurse. For a/b/c.txt
     * it removes c.txt, then b, then a. The first failure stops the loop, and the method returns
     * false with the directory left in place. A path that is missing or is not a directory returns
     * false.
     */
    public static boolean deleteDirectory(String path) {
        boolean isDelete = true;
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                isDelete = deleteFile(files[i].getAbsolutePath());
                if (!isDelete) {
                    break;
                }
            } else {
                isDelete = deleteDirectory(files[i].getAbsolutePath());
                if (!isDelete) {
                    break;
                }
            }
        }
        if (!isDelete) {
            return false;
        }
        if (file.delete()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for a missing path or a directory, so directories must go through
     * deleteDirectory.
     */
    public static boolean deleteFile(String path) {
        try {
            File file = new File(path);
            if (!file.isFile()) {
                return false;
            }
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }
}
