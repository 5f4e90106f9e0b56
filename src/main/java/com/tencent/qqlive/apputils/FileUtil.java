package com.tencent.qqlive.apputils;

import android.content.Context;
import android.os.Environment;

import com.tencent.qqlive.utils.UtilsConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File locations of the app, and whole-file reads and writes.
 */
public class FileUtil {

    /**
     * The app's external files directory while external storage is mounted, else its cache
     * directory; ends with a separator.
     */
    public static String getFileRootPath() {
        Context context = UtilsConfig.getAppContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir("");
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Copies the whole file into out; false when it cannot be read.
     */
    public static boolean readFile(String path, ByteArrayOutputStream out) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Writes bytes as the whole file, creating its folder; false when it cannot be written.
     */
    public static boolean write2File(byte[] bytes, String path) {
        if (bytes == null || path == null) {
            return false;
        }
        OutputStream out = null;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            out.write(bytes);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
