/*
 * Holds the callback and application context for the download implementation, and configures the
 * shared DownloadModule with a save path, a default level and file naming. init() must be called
 * before anything asks getCallback(), which throws otherwise. DownloadApiImpl, registered here,
 * creates every task through that callback. The two hooked methods resolve the external storage
 * and app-specific directories, reading cached values from EnvironmentPathHooker and
 * ContextPathHooker when path pre-calling is enabled.
 */
package com.tencent.submarine.basic.downloadimpl;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.utils.StorageUtils;
import com.tencent.submarine.basic.download.DownloadModule;
import com.tencent.submarine.basic.download.base.DownloadTask;
import com.tencent.submarine.basic.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.submarine.basic.downloadimpl.meta.HttpRecord;
import com.tencent.submarine.basic.downloadimpl.meta.P2pRecord;
import com.tencent.submarine.basic.downloadimpl.meta.SystemRecord;

import java.io.File;

public class DownloadImplModule {

    /**
     * Both fields stay null until init(); getContext() and getAppContext() return the same stored
     * context.
     */
    private static Callback sCallback;
    private static Context sContext;

    public interface Callback {
        boolean isP2pReady(String url);
        boolean isUseDownloadManager();
        @NonNull DownloadTask createP2pDownloadTask(P2pRecord record);

        @NonNull DownloadTask createHttpDownloadTask(HttpRecord record);
        @NonNull DownloadTask createSystemDownloadTask(SystemRecord record);
    }

    public static void init(Context context, Callback callback) {
        // Only the application context is kept, so this static field does not hold on to an
        // activity passed in.
        sContext = context.getApplicationContext();
        sCallback = callback;
        // Because the callback is stored first, getCallback() already works by the time
        // DownloadModule holds the DownloadApiImpl.
        DownloadModule.init(new DownloadModule.DownloadConfig() {

            @Override
            public Level getDefaultDownloadLevel() {
                return Level.ALL;
            }

            /**
             * 优先使用应用专属目录下的Downloads文件夹
             * 不可用时, 在Android 6.0以下使用外部存储的 Downloads/packageName, 否则返回空字符串
             */
            @Override
            public String getDefaultSavePath() {
                String path;
                if (StorageUtils.isInnerPackageDirAvailable()) {
                    File file = hookedExternalFilesDir(getAppContext(), Environment.DIRECTORY_DOWNLOADS);
                    // A null directory ends the lookup with an empty path rather than falling
                    // through to the shared-storage branch.
                    if (file == null) {
                        return "";
                    }
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    path = file.getPath();
                } else if (!ContextUtils.isMarshmallowOrLater()) {
                    // File.mkdir() makes one level only, so the shared Download folder is created
                    // before the package folder inside it. The mkdir results are ignored, so the
                    // path is returned even if creation failed.
                    String parentDir = String.valueOf(hookedExternalStorageDirectory()) + File.separator +  Environment.DIRECTORY_DOWNLOADS;
                    File parentDirFile = new File(parentDir);
                    if (!parentDirFile.exists()) {
                        parentDirFile.mkdir();
                    }
                    String childDir = hookedExternalStorageDirectory() + File.separator +
                            Environment.DIRECTORY_DOWNLOADS + File.separator + getAppContext().getPackageName();
                    File file = new File(childDir);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    path = file.getPath();
                } else {
                    path = "";
                }
                return path;
            }

            /**
             * 生成下载的文件的最终名字
             * @param record：下载记录
             */
            @Override
            public String makeFileName(DownloadRecord record) {
                return record.getTargetFileName();
            }
        }, new DownloadApiImpl());
    }

    /**
     * Every task creation in DownloadApiImpl goes through this method, so a missing init()
     * surfaces as a RuntimeException at the first download attempt.
     */
    public static Callback getCallback() {
        if (sCallback == null) {
            throw new RuntimeException("you must call DownloadImplModule.init() first");
        }
        return sCallback;
    }

    /**
     * The annotations tie this method to Environment.getExternalStorageDirectory for the weaving
     * tool, excluding the listed package prefixes. With pre-calling off, each call goes to
     * Environment directly. With it on, the first call fills the shared EnvironmentPathHooker
     * field and later calls return that cached File.
     */
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass("android.os.Environment")
    @HookCaller("getExternalStorageDirectory")
    public static File hookedExternalStorageDirectory() {
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }
        // 预取开启时缓存外部存储目录
        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    /**
     * When pre-calling is on, the cached root comes from the pre-caller's own context with a null
     * type, so the passed context is used only when pre-calling is off. The cache is filled once
     * under externalFilesDirLock, with a second null check. A non-null type is appended through
     * buildPath; a null type returns the root itself.
     */
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @HookCaller("getExternalFilesDir")
    public static File hookedExternalFilesDir(Context context, String type) {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // 预取开启时缓存应用专属根目录, 再拼接子目录
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getAppContext() {
        return sContext;
    }
}
