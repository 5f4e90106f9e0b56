/*
 * Wires the v2 download module at startup. Background work is posted to ThreadManager2, and a
 * provider supplies the storage folder, a file path for each task, the response data class and a
 * task limit of one. Every task is built as an HttpDownloadTask, and TaskRepository persists the
 * records for DownloadParams. The optional urlResolver becomes the module's task manager, and
 * TaskRepository uses its getKey to match records.
 */
package com.tencent.videolite.android.downloadimpl.v2;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.dl.center.DownloadCenter;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.scheduler.DownloadTask;
import com.tencent.videolite.android.download.v2.dl.scheduler.TaskFactory;
import com.tencent.videolite.android.download.v2.dl.url.UrlResolver;
import com.tencent.videolite.android.downloadimpl.v2.http.HttpDownloadTask;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.task.DefaultExecutorProvider;

import java.io.File;

public class DownloadInitializer {

    public static void initialize(Class dataClass, UrlResolver urlResolver) {
        DownloadV2Module.init(new DefaultExecutorProvider() {
            @Override
            public void post(Runnable task) {
                ThreadManager2.getInstance().execute(task);
            }
        }, new DownloadV2Module.DownloadTypeProvider() {
            public String getDownloadDir() {
                // Under scoped storage only the app-specific external folder is used; it can be
                // null when that storage is unavailable, and "" then stands for no folder.
                if (ContextUtils.isStorageRestricted()) {
                    //使用应用专属目录
                    File externalFilesDir = AppGlobals.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    if (externalFilesDir==null){
                        return "";
                    }
                    if (!externalFilesDir.exists())
                        externalFilesDir.mkdir();
                    return externalFilesDir.getPath();
                } else {
                    //使用外部存储
                    if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        // "" is returned when external storage is not mounted, the same value as
                        // the missing-folder case above.
                        return "";
                    }

                    // File.mkdir creates only the last path part, so the public Downloads folder
                    // is made before the package-named folder inside it, giving <external
                    // storage>/<DIRECTORY_DOWNLOADS>/<package name>.
                    String downloadPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
                    File downloadFile = new File(downloadPath);
                    if (!downloadFile.exists()) {
                        downloadFile.mkdir();
                    }

                    String appDownloadPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator + AppGlobals.getAppContext().getPackageName();
                    File downloadAppFile = new File(appDownloadPath);
                    if (!downloadAppFile.exists()) {
                        downloadAppFile.mkdir();
                    }

                    return downloadAppFile.getPath();
                }
            }

            @Override
            public String getName(DownloadParams r) {
                String dir = r.filePath();
                // An explicit filePath wins; otherwise the folder and fileName are joined, e.g. an
                // empty filePath, folder /sdcard/Download/app and fileName a.mp4 give
                // /sdcard/Download/app/a.mp4.
                return TextUtils.isEmpty(dir) ? getDownloadDir() + File.separator + r.fileName() : dir;
            }

            @Override
            public Class getDataClass() {
                return dataClass;
            }

            @Override
            public int getMaxTasks() {
                // Reported to the module as the task limit: a single task.
                return 1;
            }
        });
        DownloadV2Module.setDispatcher(new TaskFactory() {
            @Override
            public DownloadTask createTask(DownloadCenter center, DownloadParams r) {
                // Every params object gets an HTTP task, whatever it describes.
                return new HttpDownloadTask(center, r);
            }
        });

        DownloadV2Module.register(DownloadParams.class, new TaskRepository());

        // With no resolver, this call leaves the module's task manager as it was.
        if (urlResolver != null) {
            DownloadV2Module.setTaskManager(urlResolver);
        }
    }
}
