/*
 * Packs log files into one zip on an IO thread and hands the result to a callback. packReportLog
 * schedules writeLogPackage, which finds the log directory under the external files directory,
 * sorts its regular files newest first and writes them to a fixed cache path. The inner overload
 * streams each non-empty file into the zip. getExternalFilesDir replaces the Context call and
 * reuses a cached directory when path pre-calling is on.
 */
package com.tencent.submarine.business.share;

import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class PackLogHelper {
    private static final String TAG = "PackLogHelper";
    private static final String LOG_PATH = "/submarine/xlog/";
    private static final String CACHE_DIR_PATH = "/cache";
    /**
     * Orders files by modification time, newest first; the long difference is only tested for its
     * sign and is never cast to int.
     */
    private static final Comparator<File> FILE_MODIFY_TIME_COMPARE = (o, t1) -> {
        if (o.lastModified() - t1.lastModified() > 0) {
            return -1;
        } else if (o.lastModified() - t1.lastModified() < 0) {
            return 1;
        }
        return 0;
    };
    /**
     * Keeps only existing entries that are not directories, so subdirectories are never zipped.
     */
    private static final FilenameFilter FILE_NAME_FILTER = (file, s) -> {
        File fullName = new File(file, s);
        return fullName.exists() && !fullName.isDirectory();
    };

    // 替代Context#getExternalFilesDir：启用路径预取时返回缓存的外部文件目录
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDir(Context context, String type) {
        // When pre-calling is off, the plain platform call is used and the cache is left
        // untouched.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Double-checked locking: the first caller fetches the directory once from the pre-call
        // context with a null type, and later callers read the cached value without taking the
        // lock.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        // Any non-null type goes through buildPath, including the empty string passed by
        // writeLogPackage; only null returns the cached base directory.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    public static void packReportLog(final LogPackCallback<File> callback) {
        // The null check and the packing both run on the IO thread, so the callback is invoked
        // there and not on the caller's thread.
        SubmarineThreadManager.getInstance().execIOTask(() -> {
            if (callback == null) {
                return;
            }
            try {
                String zipPath = writeLogPackage();
                // A null path, caused by a missing context, log directory or files, becomes a File
                // with an empty path rather than null; null is passed only when a Throwable is
                // caught.
                callback.onLogPackFinish(new File(zipPath == null ? "" : zipPath));
            } catch (Throwable e) {
                QQLiveLog.e(TAG, e);
                callback.onLogPackFinish(null);
            }
        });
    }

    private static String writeLogPackage() throws IOException {
        Context context = Config.getContext();
        if (context == null) {
            return null;
        }
        String xlogPathName = getExternalFilesDir(context, "") + LOG_PATH;
        File xlogFile = new File(xlogPathName);
        if (!xlogFile.exists()) {
            return null;
        }

        File[] fileList = xlogFile.listFiles(FILE_NAME_FILTER);
        if (Utils.isEmpty(fileList)) {
            return null;
        }
        // 以修改时间降序排序
        Arrays.sort(fileList, FILE_MODIFY_TIME_COMPARE);
        // The zip always uses the same name under the common cache path, and any earlier file is
        // deleted and recreated empty, so each call replaces the previous package.
        String filePath = FileUtil.getCommonPath(CACHE_DIR_PATH) + "/submarine_log.zip";
        File fileZip = new File(filePath);
        if (fileZip.exists()) {
            fileZip.delete();
        }
        fileZip.createNewFile();
        writeLogPackage(fileZip, Arrays.asList(fileList));
        return filePath;
    }

    private static void writeLogPackage(final File attachFile, final List<File> files) throws IOException {
        if (Utils.isEmpty(files)) {
            return;
        }

        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(attachFile));
            byte[] buff = new byte[4096];

            QQLiveLog.i(TAG, "writeLogPackage() fileList begin");
            for (File file : files) {
                // Empty files get no entry, so if every file is empty the zip holds no entries.
                if (file.length() <= 0) {
                    continue;
                }
                // Entries use only the file name, so the files sit flat in the zip, and each entry
                // keeps its file's modification time.
                ZipEntry ze = new ZipEntry(file.getName());
                ze.setTime(file.lastModified());
                ze.setSize(file.length());
                zipOutputStream.putNextEntry(ze);
                BufferedInputStream fis = null;
                try {
                    fis = new BufferedInputStream(new FileInputStream(file));
                    int readLen = 0;
                    while ((readLen = fis.read(buff)) != -1) {
                        zipOutputStream.write(buff, 0, readLen);
                    }
                } catch (Exception e) {
                    QQLiveLog.e(TAG, e);
                } finally {
                    FileUtil.closeQuietly(fis);
                    try {
                        // The entry is closed even after a failure, so the next putNextEntry
                        // starts from a closed entry.
                        zipOutputStream.closeEntry();
                    } catch (IOException e) {
                        QQLiveLog.e(TAG, e);
                    }
                }
            }
            QQLiveLog.i(TAG, "writeLogPackage() fileList end");
        } finally {
            // Flush and close run even if an entry write throws. An IOException from putNextEntry
            // still propagates to packReportLog, which then reports null.
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.flush();
                } catch (Exception e) {
                    QQLiveLog.e(TAG, e);
                }
                FileUtil.closeQuietly(zipOutputStream);
            }
            QQLiveLog.i(TAG, "writeLogPackage() end");
        }
    }

    /**
     * Receives the packed zip File, a File with an empty path when there was nothing to pack, or
     * null on error.
     */
    public interface LogPackCallback<T> {
        void onLogPackFinish(T result);
    }

}
