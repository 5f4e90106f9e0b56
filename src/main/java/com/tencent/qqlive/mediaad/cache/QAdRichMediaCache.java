/*
 * Resolves and manages an on-disk cache of rich-media ad packages stored under the app's external
 * files directory, in a "qad/insiderichmedia" folder. getCachePath builds and memoizes that root,
 * getPath derives per-URL folder, zip or temp-zip paths from it, and generateIndexFilePath turns a
 * URL into a local index.html URL, either at once or by handing a CheckRunnable to a background
 * task that polls until the file appears or a timeout passes. removeOldOrder and clear trim or
 * wipe the root, and isInCache tests for an unpacked folder.
 */
package com.tencent.qqlive.mediaad.cache;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdRichMediaConfigHelper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

/** 富媒体缓存 */
public class QAdRichMediaCache {
    /**
     * Log tag taken from the simple class name.
     */
    private static final String TAG = QAdRichMediaCache.class.getSimpleName();

    private static final String SUFFIX = ".zip";
    private static final String TEMP_SUFFIX = ".zip.tmp";
    private static final String QAD = "qad";
    private static final String INSIDE_RICH_MEDIA = "insiderichmedia";
    /**
     * Memoized cache root, set once by getCachePath and shared by every path helper; it always
     * ends with a file separator.
     */
    private static String pathDir;

    /**
     * Receives the outcome of an index lookup; with polling it is called from the background
     * task's thread, not the caller's.
     */
    public interface GenerateIndexCallBack {

        void onGetRichMediaUrlSucceed(String path);

        void onGetRichMediaUrlFailed();
    }

    /**
     * Selects the form getPath returns: an unpacked folder, a finished zip, or a zip still being
     * written.
     */
    public enum PathType {
        FOLDER,
        ZIP,
        ZIP_TEMP
    }

    /**
     * 外部文件目录获取（预加载路径时走缓存）
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static File INVOKEVIRTUAL_com_tencent_qqlive_mediaad_cache_QAdRichMediaCache_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(Context context,
            String type) {
        // Without path pre-calling this is a plain delegation to the given context.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Double-checked lazy init: the external dir is fetched once from the pre-caller's own
        // context (not the argument) and stored on ContextPathHooker, so later calls skip the
        // system lookup.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext()
                            .getExternalFilesDir(null);
                }
            }
        }
        // A non-null type is resolved as a subfolder of the cached dir; null returns the root
        // itself.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        }
        return ContextPathHooker.externalFilesDir;
    }

    /**
     * Results only come through callBack, so callers must not expect a return value; with polling
     * the callback arrives later on another thread.
     */
    public static void generateIndexFilePath(String url, int urlType, final GenerateIndexCallBack callBack, boolean pendingFodderDown) {
        QAdLog.d(TAG, "generateIndexFilePath --> url = " + url + " , type = " + urlType + " , isWaitFodderDownload = " + pendingFodderDown);
        // 1: http 地址，直接返回
        if (urlType == 1) {
            QAdLog.d(TAG, "generateIndexFilePath --> return http path direct, url = " + url);
            callBack.onGetRichMediaUrlSucceed(url);
            return;
        }

        // The folder name is the MD5 of the URL, so the same URL always maps to the same folder.
        String basePath = QAdRichMediaCache.getPath(AdCoreUtils.toMd5(url), PathType.FOLDER);
        QAdLog.d(TAG, "generateIndexFilePath --> basePath: " + basePath);

        String indexFilePath = getIndexFilePath(basePath);
        if (!TextUtils.isEmpty(indexFilePath)) {
            QAdLog.d(TAG, "generateIndexFilePath --> index file path from zip : " + indexFilePath);
            callBack.onGetRichMediaUrlSucceed(indexFilePath);
        } else if (pendingFodderDown && !TextUtils.isEmpty(basePath)) {// 等待写文件
            // index文件不存在，轮询文件确认
            QAdLog.d(TAG, "check index file continued");
            QAdThreadManager.INSTANCE.execTask(new CheckRunnable(basePath, callBack));
        } else {
            QAdLog.d(TAG, "generateIndexFilePath --> failed!");
            callBack.onGetRichMediaUrlFailed();
        }
    }

    /**
     * The url argument is used verbatim as a file name, so callers pass a hash, not a raw URL.
     * With root ".../qad/insiderichmedia/" and name "abc", ZIP gives ".../abc.zip", ZIP_TEMP
     * ".../abc.zip.tmp", FOLDER ".../abc/".
     */
    public static String getPath(String url, PathType pathType) {

        String result;
        String cachePath = getCachePath();
        // No usable root (for example no context) yields null for every type.
        if (TextUtils.isEmpty(cachePath)) {
            result = null;
        } else {
            switch (pathType) {
                case ZIP:
                    result = cachePath + url + SUFFIX;
                    break;
                case ZIP_TEMP:
                    result = cachePath + url + TEMP_SUFFIX;
                    break;
                default:
                    result = cachePath + url + File.separator;
            }
        }
        return result;
    }

    /**
     * 读取缓存文件路径
     */
    public static String getCachePath() {
        // Returns the memoized root without touching the file system again.
        if (!TextUtils.isEmpty(pathDir)) {
            QAdLog.i(TAG, "Get rich media cache path : path = " + pathDir);
            return pathDir;
        }

        Context context = AdCoreUtils.CONTEXT;
        if (context == null) {
            QAdLog.e(TAG, "Get rich media cache path : path = null, because context is null!");
            return null;
        }
        try {
            File file = INVOKEVIRTUAL_com_tencent_qqlive_mediaad_cache_QAdRichMediaCache_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(context,
                    null);
            if (file != null) {
                String absolutePath = file.getAbsolutePath();
                // Root layout is <external files dir>/qad/insiderichmedia/, with a trailing
                // separator that getPath relies on when appending names.
                pathDir = absolutePath + File.separator + QAD + File.separator + INSIDE_RICH_MEDIA + File.separator;

                File insideRichMediaDir = new File(pathDir);
                if (!insideRichMediaDir.exists()) {
                    // The mkdirs result is only logged; the path is returned even if creation
                    // failed.
                    boolean result = insideRichMediaDir.mkdirs();
                    QAdLog.d(TAG, "getCachePath --> path = " + pathDir + " , result = " + result);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        QAdLog.i(TAG, "Get rich media cache path : path = " + pathDir);
        return pathDir;
    }


    /**
     * 删除最早请求的缓存资源
     */
    public static void removeOldOrder() {
        QAdLog.d(TAG, "removeOldOrder");
        String cachePath = getCachePath();
        if (TextUtils.isEmpty(cachePath)) {
            return;
        }

        File rootFile = new File(cachePath);
        if (!rootFile.exists() || !rootFile.isDirectory()) {
            return;
        }

        File[] files = rootFile.listFiles();
        // Eviction runs only once the number of entries reaches the configured maximum; with a
        // limit of 10 and 10 entries, one is removed.
        if (AdCoreUtils.isEmpty(files) || files.length < QAdRichMediaConfigHelper.getInsideVideoMaxRichMediaCount()) {
            return;
        }

        // Picks the entry with the smallest lastModified; on ties the first one listed is kept,
        // and only one entry is deleted per call.
        File oldestFile = files[0];
        for (File file : files) {
            if (file.lastModified() < oldestFile.lastModified()) {
                oldestFile = file;
            }
        }
        if (oldestFile.exists()) {
            QAdLog.d(TAG, "remove order: " + oldestFile.getName());
            AdCoreUtils.deleteFile(oldestFile);
        }
    }

    /**
     * Expects basePath to end with a separator, as FOLDER paths from getPath do, because
     * "index.html" is appended directly for the existence check.
     */
    public static String getIndexFilePath(String basePath) {
        if (TextUtils.isEmpty(basePath)) {
            return null;
        }
        String directFilePath = basePath + "index.html";
        QAdLog.d(TAG, "check file: " + directFilePath);
        if (new File(directFilePath).exists()) {
            return "file://" + basePath + File.separator + "index.html";
        }
        return null;
    }

    /**
     * 清空缓存
     */
    public static void clear() {
        // Deletes the whole cache root, including every folder and zip.
        QAdLog.d(TAG, "clear");
        String cachePath = QAdRichMediaCache.getCachePath();
        if (TextUtils.isEmpty(cachePath)) {
            return;
        }
        AdCoreUtils.deleteFile(new File(cachePath));
    }

    public static class CheckRunnable implements Runnable {

        /**
         * Poll interval in milliseconds.
         */
        private static final int period = 100;// 轮询间隔
        private long startTime = 0;
        private long endTime = 0;
        /**
         * Volatile so that a stop from another thread ends the loop on its next check.
         */
        private volatile boolean keepRunning = false;
        private String basePath = null;
        private GenerateIndexCallBack callback = null;
        private String indexUrl = null;

        public CheckRunnable(String path, GenerateIndexCallBack callback) {
            this.startTime = System.currentTimeMillis();
            // The configured timeout is in seconds; 5 gives endTime = startTime + 5000 ms, so
            // about 50 checks at 100 ms intervals.
            this.endTime = this.startTime + (QAdRichMediaConfigHelper.getInsideVideoRichAdTimeOutInterval()) * 1000L;
            this.basePath = path;
            this.callback = callback;
        }

        @Override
        public void run() {
            keepRunning = true;
            try {
                while (keepRunning) {
                    long curTime = System.currentTimeMillis();
                    QAdLog.d(TAG, "start: " + startTime + ", endTime: " + endTime + ", curTime: " + curTime);
                    if (curTime < endTime) {
                        // 检查index是否可以返回
                        indexUrl = getIndexFilePath(basePath);
                        if (!TextUtils.isEmpty(indexUrl)) {
                            QAdLog.d(TAG, "fetch index file success");
                            stop();
                        } else {
                            Thread.sleep(period);
                        }
                    } else {
                        QAdLog.d(TAG, "stop check due to time end");
                        stop();
                    }
                }
                QAdLog.d(TAG, "CheckRunnable FINISH");
            } catch (Exception e) {
                stop();
                e.printStackTrace();
            }
        }

        /**
         * Ends polling and fires the callback once per call: success if an index URL was found,
         * failure otherwise.
         */
        public void stop() {
            keepRunning = false;
            if (!TextUtils.isEmpty(indexUrl)) {
                QAdLog.d(TAG, "index file found! url: " + indexUrl);
                callback.onGetRichMediaUrlSucceed(indexUrl);
            } else {
                QAdLog.d(TAG, "index file not found");
                callback.onGetRichMediaUrlFailed();
            }
        }
    }

    /**
     * 判断url对应的缓存文件，是否存在
     */
    public static boolean isInCache(String url) {
        if (!TextUtils.isEmpty(url)) {
            String basePath = QAdRichMediaCache.getPath(AdCoreUtils.toMd5(url),
                    QAdRichMediaCache.PathType.FOLDER);
            if (!TextUtils.isEmpty(basePath)) {
                File insideRichMediaDir = new File(basePath);
                if (insideRichMediaDir.exists() && insideRichMediaDir.isDirectory()) {
                    return true;
                }
            }
        }
        return false;
    }


}
