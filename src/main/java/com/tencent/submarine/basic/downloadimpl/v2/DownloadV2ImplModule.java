/*
 * Sets up the v2 download stack. It starts TkdDownload with a default config, then initializes
 * DownloadV2Module with an IO thread proxy and a config object. That config chooses the save
 * directory, builds file paths, names the HTTP file task class and reports a limit of one running
 * task. After init, it injects an OkHttp task supplier and the key-value backed database, and
 * installs the key generator when one is given. The config reaches external storage through two
 * methods that can reuse directory values cached by the path pre-call helpers.
 */
package com.tencent.submarine.basic.downloadimpl.v2;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.basicapi.utils.StorageUtils;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.dl.client.DownloadClient;
import com.tencent.submarine.basic.download.v2.dl.key.DownloadKeyGenerator;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskSupplier;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskV2;
import com.tencent.submarine.basic.downloadimpl.v2.okhttp.OkHttpDownloadTask;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.proxy.ThreadProxyEmpty;
import com.tencent.tkd.downloader.TkdDownload;
import com.tencent.tkd.downloader.TkdDownloaderConfig;

import java.io.File;

public class DownloadV2ImplModule {

    /**
     * fileTaskClz is returned as-is by getHttpFileTaskClz, and a null keyGenerator leaves the
     * module's current generator in place.
     */
    public static void init(final Class fileTaskClz, DownloadKeyGenerator keyGenerator) {

        // TkdDownload is started with the application context from Config and a default-built
        // config.
        TkdDownload.init(Config.getContext(), new TkdDownloaderConfig.Builder().build());

        // The proxy wraps the IO executor, and io() is overridden to submit through
        // SubmarineThreadManager.execIo.
        DownloadV2Module.init(new ThreadProxyEmpty(SubmarineThreadManager.getInstance().getIoExecutor()) {
            @Override
            public void io(Runnable runnable) {
                SubmarineThreadManager.getInstance().execIo(runnable);
            }
        }, new DownloadV2Module.DownloadConfig() {

            @Override
            public String getDefaultSavePath() {
                // Without the inner package dir, use the public Download directory when
                // ContextUtils.isMarshmallowOrLater is false. Otherwise no save path is available.
                if (!StorageUtils.isInnerPackageDirAvailable()) {
                    if (!ContextUtils.isMarshmallowOrLater()) {
                        // The public Download folder sits under the external storage root. For
                        // example, root "/sdcard" gives "/sdcard/Download"; mkdir creates only
                        // that last folder.
                        String defaultDownloadsDir = String.valueOf(getExternalStorageDirectoryHook()) + File.separator + Environment.DIRECTORY_DOWNLOADS;
                        File dir = new File(defaultDownloadsDir);
                        if (!dir.exists()) {
                            dir.mkdir();
                        }
                        String separator = File.separator;
                        // A subfolder named after the app package is used. For example, package
                        // "com.example.app" gives "/sdcard/Download/com.example.app", and this
                        // path is returned even if mkdir did not create it.
                        String subDownloadsDir = getExternalStorageDirectoryHook() + separator + Environment.DIRECTORY_DOWNLOADS
                                                + separator + Config.getContext().getPackageName();
                        File subDir = new File(subDownloadsDir);
                        if (!subDir.exists()) {
                            subDir.mkdir();
                        }
                        return subDir.getPath();
                    }
                    // On Marshmallow or later without the inner package dir, "" is returned.
                    // makeFileName then yields "/" + fileName.
                    return "";
                }

                // This uses the app-specific external files Download directory. A null result
                // gives "" as the save path.
                File downloadFile = getExternalFilesDirHook(Config.getContext(), Environment.DIRECTORY_DOWNLOADS);
                if (downloadFile == null) {
                    return "";
                }
                if (!downloadFile.exists()) {
                    downloadFile.mkdir();
                }

                return downloadFile.getPath();
            }

            @Override
            public Class getHttpFileTaskClz() {
                return fileTaskClz;
            }

            @Override
            public String makeFileName(DownloadParams downloadParams) {
                // An explicit filePath in the params takes precedence. Otherwise save path
                // "/x/Download" and file name "a.apk" combine into "/x/Download/a.apk".
                String externalFileName = downloadParams.filePath();
                if (TextUtils.isEmpty(externalFileName)) {
                    externalFileName = getDefaultSavePath() + File.separator + downloadParams.fileName();
                }

                return externalFileName;
            }

            @Override
            public int getMaxRunningTaskNum() {
                // Only one task is reported as allowed to run at a time.
                return 1;
            }

            // 预取开启时复用缓存的外部存储目录
            @HookCaller(value = "getExternalStorageDirectory")
            @HookClass(value = "android.os.Environment")
            @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
            public File getExternalStorageDirectoryHook() {
                // With pre-calling off, this defers straight to Environment on every call.
                if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
                    return Environment.getExternalStorageDirectory();
                }
                // The first call stores the root in EnvironmentPathHooker's static field, and
                // later calls return that same File.
                if (EnvironmentPathHooker.externalStorageDirectory == null) {
                    EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
                }
                return EnvironmentPathHooker.externalStorageDirectory;
            }

            // 预取开启时复用缓存的外部文件目录
            @HookCaller(value = "getExternalFilesDir")
            @HookClass(value = "android.content.Context",
                    scope = Scope.ALL_SELF)
            @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
            public File getExternalFilesDirHook(final Context thizObj, final String type) {
                // With pre-calling off, the plain Context lookup is used for the given type.
                if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
                    return thizObj.getExternalFilesDir(type);
                }
                // Double-checked locking on externalFilesDirLock makes the cached root get
                // computed once. It is fetched with a null type from pathPreCaller's context, not
                // from thizObj.
                if (ContextPathHooker.externalFilesDir == null) {
                    synchronized (ContextPathHooker.externalFilesDirLock) {
                        if (ContextPathHooker.externalFilesDir == null) {
                            ContextPathHooker.externalFilesDir =
                                    ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                        }
                    }
                }
                // A non-null type is appended to the cached root with buildPath; a null type
                // returns the root itself.
                if (type != null) {
                    return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
                }
                return ContextPathHooker.externalFilesDir;
            }
        });

        DownloadV2Module.injectTaskSupplier(new DownloadTaskSupplier() {
            @Override
            public DownloadTaskV2 get(DownloadClient downloadClient, DownloadParams downloadParams) {
                // Every v2 task the module requests is built as an OkHttpDownloadTask from the
                // client and params.
                return new OkHttpDownloadTask(downloadClient, downloadParams);
            }
        });

        // The database is registered for DownloadParams. Each init creates a new instance, but it
        // reads and writes the same "download_db" entry.
        DownloadV2Module.injectDB(DownloadParams.class, new DefaultDownloadDBImpl());
        if (keyGenerator != null) {
            DownloadV2Module.setKeyGenerator(keyGenerator);
        }
    }
}
