package com.tencent.qqlive.openminiprogram.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.openminiprogram.service.MiniProgramConfig;
import com.tencent.qqlive.utils.Utils;
import com.tencent.qqlive.utils.ThreadManager;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedInputStream;
import java.io.Closeable;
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

public class MiniProgramHelper {
    private static final String TAG = "MiniProgramHelper";


    private static final String CACHE_DIR_PATH = "/cache";
    private static final String LOG_PATH = "/wxa/xlog/";
    private static  final String KILL_PROCESS_NAME = "com.tencent.qqlive:wxa_container";

    /**
     * Orders files newest first: a positive difference means `file` is newer, so it sorts before
     * `file2`. For example, 2000 against 1000 gives -1 and 1000 against 2000 gives 1.
     */
    private static final Comparator<File> FILE_MODIFY_TIME_COMPARE = new Comparator<File>() {
        @Override
        public int compare(File file, File file2) {
            if (file.lastModified() - file2.lastModified() > 0) {
                return -1;
            } else if (file.lastModified() - file2.lastModified() < 0) {
                return 1;
            } else {
                return 0;
            }
        }

    };

    /**
     * Accepts only entries that exist and are not directories, so subfolders of the log folder are
     * never zipped.
     */
    private static final FilenameFilter FILE_NAME_FILTER = new FilenameFilter() {

        @Override
        public boolean accept(File dir, String fileName) {
            File file = new File(dir, fileName);
            return file.exists() && !file.isDirectory();
        }
    };

    /**
     * 在路径预取开启时，返回 ContextPathHooker 缓存的外部文件目录，否则直接调用 Context 的实现
     */
    @Nullable
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalFilesDir(Context context, @Nullable String type) {
        // With path pre-calling off, the call goes straight to the given context, and the shared
        // cache is neither read nor filled.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }

        // Double-checked lazy initialisation under `externalFilesDirLock` keeps
        // `getExternalFilesDir(null)` to one call even when threads race. The base directory comes
        // from the pre-caller's context, not from the `context` argument.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        // A non-null type, including an empty string, is resolved against the cached base by
        // `ContextPathHooker.buildPath`. A null type returns the base itself.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    /**
     * Logs and swallows any close failure, so cleanup in `finally` blocks never replaces an
     * exception already in flight.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable e) {
                MLog.e(TAG, e.getMessage());
            }
        }
    }

    /**
     * Returns silently if the app context, the activity manager or the process list is
     * unavailable. Matching uses `contains`, so any process whose name includes
     * `KILL_PROCESS_NAME` is killed, and the loop does not stop after the first match.
     */
    public static void killSelfProcess() {
        Context context = MiniProgramConfig.getAppContext();
        if (context == null) {
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return;
        }
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null) {
            return;
        }
        for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
            String name = info.processName;
            if (name.contains(KILL_PROCESS_NAME)) {
                android.os.Process.killProcess(info.pid);
                MLog.i(TAG, "kill process:" + name);

            }
        }

    }

    /**
     * A null callback makes the IO task a no-op. When `writeLogPackage` returns null, `new
     * File(null)` throws `NullPointerException`, so the catch reports that case as
     * `onLogPackFinish(null)` too.
     */
    public static void packMiniProgramLog(final LogPackCallback<File> callback) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                try {
                    String filePath = writeLogPackage();
                    callback.onLogPackFinish(new File(filePath));
                } catch (Throwable e) {
                    MLog.e(TAG, e);
                    callback.onLogPackFinish(null);
                }
            }
        });
    }

    /**
     * Synchronized so that two concurrent packs cannot delete and rewrite the same `wxa_log.zip`
     * at once. Returns null when there is no app context, no log folder, or no plain files in it.
     */
    private static synchronized String writeLogPackage() throws IOException {
        Application application = MiniProgramConfig.getAppContext();
        if (application == null) {
            return null;
        }
        // The directory's string form is joined with `LOG_PATH`, so a null directory gives a path
        // beginning with "null" and the `exists` check below returns null.
        String path = getExternalFilesDir(application, "") + LOG_PATH;
        File folder = new File(path);
        if (!folder.exists()) {
            return null;
        }
        File[] files = folder.listFiles(FILE_NAME_FILTER);
        if (Utils.isEmpty(files)) {
            return null;
        }
        // Zip entries are written in this order, newest log first.
        Arrays.sort(files, FILE_MODIFY_TIME_COMPARE);
        String filePath =  FileUtil.getCommonPath(CACHE_DIR_PATH) + "/wxa_log.zip";
        File logZipFile = new File(filePath);
        // Any earlier zip is removed first, so the result never mixes entries from a previous
        // pack.
        if (logZipFile.exists()) {
            logZipFile.delete();
        }
        logZipFile.createNewFile();
        // The zip path is returned even when every file turned out empty; the zip then has no
        // entries.
        writeLogPackage(logZipFile, Arrays.asList(files));
        return filePath;
    }

    /**
     * The synchronous form returns null when there is nothing to pack and "" on `IOException`.
     * Other exceptions reach the caller.
     */
    @Nullable
    public static String packMiniProgramLog() {
       try {
           return writeLogPackage();
       } catch (IOException e) {
           MLog.e(TAG, e);
           return "";
       }
    }


    /**
     * An empty list returns before any stream opens, leaving the freshly created empty file as it
     * is.
     */
    private static void writeLogPackage(File logFile, List<File> fileList) throws IOException {
        if (Utils.isEmpty(fileList)) {
            return;
        }
        ZipOutputStream zipOutputStream = null;
        try {
            zipOutputStream = new ZipOutputStream(new FileOutputStream(logFile));
            // One 4 KB buffer is reused for every file; `readLen` holds the bytes read in each
            // pass.
            byte[] buff = new byte[4096];
            int readLen;
            MLog.i(TAG, "writeLogPackage() fileList begin");
            for (File f : fileList) {
                // Zero-length files get no entry.
                if (f.length() <= 0) {
                    continue;
                }
                // Entry names are bare file names, so they stay unique because all files come from
                // one folder.
                ZipEntry zipEntry = new ZipEntry(f.getName());
                zipEntry.setTime(f.lastModified());
                zipEntry.setSize(f.length());
                zipOutputStream.putNextEntry(zipEntry);
                BufferedInputStream in = null;
                // A read failure is logged, and the entry is still closed with whatever bytes were
                // written. Packing then moves on to the next file.
                try {
                    in = new BufferedInputStream(new FileInputStream(f));
                    while ((readLen = in.read(buff)) != -1) {
                        zipOutputStream.write(buff, 0, readLen);
                    }
                } catch (Exception e) {
                    MLog.e(TAG, e);
                } finally {
                    closeQuietly(in);
                    if (null != zipOutputStream) {
                        try {
                            zipOutputStream.closeEntry();
                        } catch (IOException ex) {
                            MLog.e(TAG, ex);
                        }
                    }
                }
            }
            MLog.i(TAG, "writeLogPackage() fileList end");
        } finally {
            if (zipOutputStream != null) {
                try {
                    zipOutputStream.flush();
                } catch (Exception e) {
                    MLog.e(TAG, e);
                }
                closeQuietly(zipOutputStream);
            }
            MLog.i(TAG, "writeLogPackage() end");
        }
    }


    /**
     * `packMiniProgramLog` uses `T` = `File`, and the value is null when packing failed or found
     * nothing.
     */
    public interface LogPackCallback <T> {
        void onLogPackFinish(T t);
    }

}
