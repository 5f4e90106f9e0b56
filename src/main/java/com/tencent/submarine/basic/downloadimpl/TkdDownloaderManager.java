/*
 * Wraps one downloader instance from TkdDownload behind a Singleton, passing listener, pause,
 * delete and lookup calls straight to it. Most startDownload overloads end in the five-argument
 * form, which fills a DownloadInfo with the name, folder, optional MD5 and mobile-network flag.
 * The shorter forms use a default folder that is recomputed on each call, and the deprecated form
 * splits the folder out of DownloadParams. The hooked directory helpers use the same logic and the
 * same shared caches as DownloadImplModule.
 */
package com.tencent.submarine.basic.downloadimpl;

import android.content.Context;
import android.os.Environment;
import android.util.ArrayMap;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.utils.StorageUtils;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.tkd.downloader.DownloadInfo;
import com.tencent.tkd.downloader.DownloadListener;
import com.tencent.tkd.downloader.DownloadTaskInfo;
import com.tencent.tkd.downloader.ITkdDownloader;
import com.tencent.tkd.downloader.TkdDownload;

import java.io.File;

public class TkdDownloaderManager {
    private static final String TAG = "TkdDownloaderManager";

    /**
     * get() returns the instance held by this Singleton, whose create() is the only place the
     * private constructor runs.
     */
    private static Singleton<TkdDownloaderManager> instance = new Singleton<TkdDownloaderManager>() {
        @Override
        public TkdDownloaderManager create(Object... params) {
            return new TkdDownloaderManager();
        }
    };

    private ITkdDownloader downloader;

    private TkdDownloaderManager() {
        downloader = TkdDownload.downloader();
    }

    /**
     * Uses the same shared EnvironmentPathHooker cache as DownloadImplModule's copy, so whichever
     * class calls first fills it for both.
     */
    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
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
     * Shares the ContextPathHooker cache with DownloadImplModule's copy. When pre-calling is on,
     * the root comes from the pre-caller's context, the passed context is ignored, and a non-null
     * type is appended with buildPath.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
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

    public static TkdDownloaderManager get() {
        return instance.get();
    }

    /**
     * Makes the same three-way choice as the save path in DownloadImplModule, but with
     * Config.getContext(). It runs on every default-folder start, so folders that were removed are
     * created again. It returns an empty string when neither the app folder nor the pre-6.0 shared
     * folder applies.
     */
    private String getDefaultDownloadPath() {
        String path;
        if (StorageUtils.isInnerPackageDirAvailable()) {
            File file = hookedExternalFilesDir(Config.getContext(), Environment.DIRECTORY_DOWNLOADS);
            if (file == null) {
                return "";
            }
            if (!file.exists()) {
                file.mkdir();
            }
            path = file.getPath();
        } else if (!ContextUtils.isMarshmallowOrLater()) {
            String parentDir = String.valueOf(hookedExternalStorageDirectory()) + File.separator +  Environment.DIRECTORY_DOWNLOADS;
            File parentDirFile = new File(parentDir);
            if (!parentDirFile.exists()) {
                parentDirFile.mkdir();
            }
            String childDir = hookedExternalStorageDirectory() + File.separator +
                    Environment.DIRECTORY_DOWNLOADS + File.separator + Config.getContext().getPackageName();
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

    public void addDownloadListener(DownloadListener listener) {
        downloader.addDownloadListener(listener);
    }

    /**
     * The string key is handed to the downloader unchanged; this class keeps no task table of its
     * own.
     */
    public void deleteDownloadTask(String s) {
        downloader.deleteDownload(s);
    }

    public DownloadTaskInfo getDownloadTask(String s) {
        return downloader.getDownload(s);
    }

    public void pauseDownload(String s) {
        downloader.pauseDownload(s);
    }

    public void removeDownloadListener(DownloadListener listener) {
        downloader.removeDownloadListener(listener);
    }

    @Deprecated
    public int startDownload(DownloadParams downloadParams) {
        // Null params, or an empty name or path, skip building a DownloadInfo and pass an empty
        // string to the downloader.
        if (downloadParams == null) {
            return downloader.startDownload("");
        }
        String fileName = downloadParams.fileName();
        String filePath = downloadParams.filePath();
        if (StringUtils.isEmpty(fileName) || StringUtils.isEmpty(filePath)) {
            return downloader.startDownload("");
        }
        // The name is stripped out of the path so that folder and name are passed separately.
        // Only a trailing name is removed; for example, path /a/b/x.apk with name x.apk becomes
        // /a/b/.
        if (filePath.endsWith(fileName)) {
            filePath = filePath.substring(0, filePath.length() - fileName.length());
        }
        // When the path does not end with the name, the whole path is passed as the folder.
        return startDownload(downloadParams.downloadUrl(), fileName, filePath, downloadParams.fileMD5(), downloadParams.isNeedIgnoreNetState());
    }

    public int startDownload(String url, String fileName, String fileMD5, boolean isNeedIgnoreNetState) {
        return startDownload(url, fileName, getDefaultDownloadPath(), fileMD5, isNeedIgnoreNetState);
    }

    public int startDownload(String url, String fileName, boolean isNeedIgnoreNetState) {
        // This overload passes an empty MD5, so no md5 entry is put in the extra map.
        return startDownload(url, fileName, getDefaultDownloadPath(), "", isNeedIgnoreNetState);
    }

    public int startDownload(String url, String fileName, String directory, String fileMD5, boolean isNeedIgnoreNetState) {
        QQLiveLog.i(TAG, "folder_path: " + directory + " file_name: " + fileName);
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The md5 key is set only for a non-empty hash; otherwise the extra map reaches the
        // downloader empty. isNeedIgnoreNetState becomes mobileCanDownload, so true allows the
        // download on mobile data.
        if (!StringUtils.isEmpty(fileMD5)) {
            arrayMap.put("md5", fileMD5);
        }
        DownloadInfo downloadInfo = new DownloadInfo.Builder(url).fileName(fileName).folderPath(directory).extMap(arrayMap).mobileCanDownload(isNeedIgnoreNetState).build();
        // Returns whatever int the downloader gives for the request; this class does not interpret
        // it.
        return downloader.startDownload(downloadInfo);
    }
}
