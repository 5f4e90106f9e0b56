/*
 * File and stream helpers for quiet closing, GZIP compression, recursive deletion, parent-folder
 * creation, whole-file reads, string writes and inter-process file locks. Failures are mostly
 * logged or swallowed and turned into null or false, so callers must check return values. A lock
 * from lockFile or tryLockFile holds an open channel, which unlock releases and closes; a lock
 * never passed to unlock keeps its channel open.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.zip.GZIPOutputStream;

public class IOUtils {
    private static final String TAG = "IOUtils";

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
        }
    }

    public static byte[] compressGZIP(byte[] data) {
        // Null or empty input returns null rather than an empty GZIP stream.
        if (data == null || data.length == 0) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            // The buffer is capped at 4096 bytes. A 100-byte input uses a 100-byte buffer, while a
            // 10000-byte input is copied in chunks of 4096, 4096 and 1808.
            byte[] buffer = new byte[data.length < 4096 ? data.length : 4096];
            int n;
            while ((n = bais.read(buffer)) > 0) {
                gzip.write(buffer, 0, n);
            }
            // finish writes the GZIP trailer, so the bytes taken from out form a complete stream;
            // reading out before this would give truncated data.
            gzip.finish();
            byte[] zipData = out.toByteArray();
            return zipData;
        } catch (IOException e) {
            SGLogger.e(TAG, e.getMessage());
        } finally {
            IOUtils.closeQuietly(gzip);
            IOUtils.closeQuietly(bais);
        }
        return null;
    }

    public static void deleteFile(File file) {
        if (file == null) {
            return;
        }
        // Recurses into directories depth first. An empty directory, or one that listFiles cannot
        // read (returns null), is deleted directly.
        if (file.isFile()) {
            file.delete();
        } else {
            File[] files = file.listFiles();
            if (files != null && files.length != 0) {
                for (File subFile : files) {
                    deleteFile(subFile);
                }
            } else {
                file.delete();
            }
        }
    }

    /**
     * 确保文件的所在文件夹创建.
     *
     * @return 返回创建的文件夹是否成功。
     */
    public static boolean ensureParentFolderCreated(String path) {
        File file = new File(path);
        // An existing path returns true at once, without checking its parent.
        if (file.exists()) {
            return true;
        }
        File folder = file.getParentFile();
        if (folder != null) {
            // mkdirs returns false when the folder already exists, so false does not always mean
            // the folder is missing.
            return folder.mkdirs();
        }
        return false;
    }

    public static FileLock lockFile(File file) {
        return lockOrTryLockFile(file, false);
    }

    private static FileLock lockOrTryLockFile(File file, boolean isTryLock) {
        FileChannel channel = null;
        try {
            ensureParentFolderCreated(file.getAbsolutePath());
            if (!file.exists()) {
                file.createNewFile();
            }
            channel = new RandomAccessFile(file, "rw").getChannel();
            // tryLock returns null at once when another process holds an overlapping lock, while
            // lock blocks until it can acquire one. The returned lock keeps the channel open.
            FileLock lock = isTryLock ? channel.tryLock() : channel.lock();
            if (lock == null) {
                // Without a lock, nothing would close the channel later, so it is closed here.
                IOUtils.closeQuietly(channel);
            }
            return lock;
        } catch (Exception e) {
            SGLogger.e(TAG, e.getMessage(), e);
            IOUtils.closeQuietly(channel);
            return null;
        }
    }

    public static byte[] readFile(File file) {
        byte[] data = new byte[(int) file.length()];
        readFileAsBytesInner(file, data);
        return data;
    }

    /**
     * Reads the file in chunks of the caller's buffer and returns all bytes read. IOException is
     * only logged.
     */
    private static byte[] readFileAsBytesInner(File file, byte[] data) {
        BufferedInputStream bin = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            bin = new BufferedInputStream(new FileInputStream(file));
            int n;
            // Each read fills at most the whole caller buffer, so the buffer size only sets the
            // chunk size. Bytes read before an IOException are still returned.
            while ((n = bin.read(data, 0, data.length)) > 0) {
                out.write(data, 0, n);
            }
        } catch (IOException e) {
            SGLogger.e(TAG, "Failed to read file: " + file.getAbsolutePath() + ", " + e.getMessage());
        } finally {
            IOUtils.closeQuietly(bin);
            IOUtils.closeQuietly(out);
        }
        return out.toByteArray();
    }

    private static String readFileAsStringInner(File file, byte[] data) {
        return new String(readFileAsBytesInner(file, data));
    }

    @Nullable
    public static String readFilesAsString(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        return readFilesAsString(file);
    }

    @Nullable
    public static String readFilesAsString(File file) {
        if (file == null) {
            return null;
        }
        // The buffer size is clamped. An unknown or zero length uses 1024 and any length of 4096
        // or more uses 4096, so a 10 KB file is read in 4096-byte chunks.
        int len = (int) file.length();
        if (len <= 0) {
            len = 1024;
        } else if (len >= 4096) {
            len = 4096;
        }
        return readFileAsStringInner(file, new byte[len]);
    }

    @Nullable
    public static String readProcFileAsString(File file) {
        if (file == null) {
            return null;
        }
        // Proc files report a length of zero, so a fixed 1024-byte chunk is used instead of the
        // file length.
        return readFileAsStringInner(file, new byte[1024]);
    }

    public static FileLock tryLockFile(File file) {
        return lockOrTryLockFile(file, true);
    }

    public static void unlock(FileLock lock) {
        if (lock != null) {
            try {
                // A failed release is logged, and the channel is still closed afterwards.
                lock.release();
            } catch (Exception e) {
                SGLogger.e(TAG, e.getMessage(), e);
            }
            IOUtils.closeQuietly(lock.channel());
        }
    }

    public static boolean writeStringToFile(String filePath, String msg, boolean append) {
        // Parent folders are created first so that opening the stream does not fail on a missing
        // directory.
        ensureParentFolderCreated(filePath);
        File file = new File(filePath);
        return writeStringToFile(file, msg, append);
    }

    public static boolean writeStringToFileWithBak(File file, String msg, boolean append) {
        // The timestamp suffix keeps the temporary name distinct from the target.
        File tempFile = new File(file.getAbsolutePath() + "_" + System.currentTimeMillis());
        if (append && file.exists()) {
            // In append mode the existing content moves to the temp file first so the new text is
            // appended to it; in overwrite mode the temp file starts empty. The temp file is
            // renamed back to the target only after a successful write.
            file.renameTo(tempFile);
        }
        boolean result = writeStringToFile(tempFile, msg, append);
        return result && tempFile.renameTo(file);
    }

    public static boolean writeStringToFile(File file, String msg, boolean append) {
        boolean result = false;
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file, append);
            // Encodes with the platform default charset.
            os.write(msg.getBytes());
            result = file.renameTo(file);
        } catch (IOException ignored) {
        } finally {
            IOUtils.closeQuietly(os);
        }
        return result;
    }
}
