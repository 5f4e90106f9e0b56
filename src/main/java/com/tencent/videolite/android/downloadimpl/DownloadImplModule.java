/*
 * Static entry point that must be initialized before any download runs. init stores the
 * application context and a TaskFactory, then installs a download configuration and a
 * DownloadImplApi controller into DownloadConfigHolder. The configuration works out the download
 * directory on each call, creating folders when needed, and always reports Level.ALL.
 * DownloadImplApi later reaches the factory through getApi to check P2P or system support and wrap
 * new tasks.
 */
package com.tencent.videolite.android.downloadimpl;

import android.content.Context;
import android.os.Environment;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.download.DownloadConfigHolder;
import com.tencent.submarine.basic.download.meta.Level;
import com.tencent.videolite.android.download.task.Task;
import com.tencent.videolite.android.downloadimpl.task.HttpTask;
import com.tencent.videolite.android.downloadimpl.task.P2pTask;
import com.tencent.videolite.android.downloadimpl.task.SystemTask;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;

public class DownloadImplModule {
    private static Context context;
    private static TaskFactory api;

    public static void init(Context context, TaskFactory api) {
        // Keeps the application context rather than the caller's, so holding it in a static field
        // does not pin an Activity.
        DownloadImplModule.context = context.getApplicationContext();
        DownloadImplModule.api = api;
        TraceLog.begin("DownloadImpl_Init");
        DownloadConfigHolder.init(new DownloadConfigHolder.DownloadConfig() {
            @Override
            public String getDownloadDir() {
                String downloadPath = "";
                // When external storage is reported unavailable, the result is an empty path if
                // external storage is disabled, or else a package-named folder under the public
                // Downloads directory.
                if (!StorageUtils.isExternalStorageAvailable()) {
                    if (ContextUtils.isExternalStorageDisabled()) {
                        return downloadPath;
                    } else {
                        File dirFile = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS);
                        if (!dirFile.exists()) {
                            // mkdir makes only one level and its result is not checked, so the
                            // returned path may not exist if creation fails.
                            dirFile.mkdir();
                        }
                        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + DownloadImplModule.context.getPackageName();
                        File file = new File(path);
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        downloadPath = file.getPath();
                        return downloadPath;
                    }
                }
                // With external storage available, the app's own external Downloads directory is
                // used; a null directory yields an empty path.
                File file = DownloadImplModule.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (file == null) {
                    return downloadPath;
                }
                if (!file.exists()) {
                    file.mkdir();
                }
                downloadPath = file.getPath();
                return downloadPath;
            }

            @Override
            public Level getLevel() {
                return Level.ALL;
            }
        }, new DownloadImplApi());
        TraceLog.end("DownloadImpl_Init");
    }

    public static Context getContext() {
        return context;
    }

    public static TaskFactory getApi() {
        // Throws before init has run; getContext instead returns null in that case.
        if (api == null) {
            throw new RuntimeException("you must call DownloadImplModule.init() first");
        }
        return api;
    }

    /**
     * Supplied by the host at init; DownloadImplApi asks it whether P2P or system download is
     * possible and lets it wrap each new task.
     */
    public interface TaskFactory {
        boolean isP2pSupported(String url);
        Task createP2pTask(P2pTask p2pTask);

        boolean isSystemSupported();
        Task createSystemTask(SystemTask systemTask);

        Task createHttpTask(HttpTask httpTask);
    }
}
