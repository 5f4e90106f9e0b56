/*
 * Runs one load of a Lottie animation URL for any number of listeners. startDownload hands the
 * work to the executor, which reuses the cached file for the URL or fetches it from a file: path
 * or over HTTP. It then parses a .json file directly, or unzips an archive and parses its JSON
 * together with its image folder. The parsed composition is kept in fields, so later calls answer
 * at once. Results end in notifySuccess or notifyFailure, which report timings when a reporter
 * existed at construction, post the callback to the listeners and clear the in-progress flag.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieReport;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.concurrent.Executor;

/**
 * 为了防止短时间重复请求，在下载过程中 重复跳转lottie可以在此统一处理
 * 就是 保存当前下载的task, 放到map中,同时多个地方向执行一个url的下载时，他们的监听回调也在此和下载解耦
 */
/* package */ class VBLottieDownloadTask {
    private static final String TAG = "VBDownloadTask";
    /**
     * Timing record for the reporter. It is created only when VBLottie had a reporter when this
     * task was built and is null otherwise, so every timing write is guarded.
     */
    private UrlLoadConditionData mCondition;

    // region 变量声明
    private String mUrl;
    private ListenerMgr<IVBLottieDownloadListener> mDownloadListeners = new ListenerMgr<>();

    // 图片文件夹路径
    private String mResultImageFolderDir;

    // 解析保存的，可以直接拿来用的结构体
    private LottieComposition mResultLottieComposition;
    private VBLottieUrlCache mUrlCache;
    /**
     * True from the start of a load until notifySuccess or notifyFailure ends it. While it is set,
     * startDownload does nothing, so repeated calls never start a second load.
     */
    private boolean mIsInHandle = false;
    /**
     * When true, the URL is passed to Lottie as the cache key of the parsed composition; when
     * false, no key is given.
     */
    public boolean mIsCache;
    // endregion

    public VBLottieDownloadTask(String url, VBLottieUrlCache urlCache, boolean isCache) {
        mUrl = url;
        mUrlCache = urlCache;
        mIsCache = isCache;
        if (VBLottie.getReporter() != null) {
            mCondition = new UrlLoadConditionData();
        }
    }

    public void addDownloadListener(IVBLottieDownloadListener listener) {
        mDownloadListeners.register(listener);
    }

    public void removeDownloadListener(IVBLottieDownloadListener listener) {
        mDownloadListeners.unregister(listener);
    }

    public void setIsCache(boolean isCache) {
        this.mIsCache = isCache;
    }
    public synchronized void startDownload() {
        // 先做重复请求的过滤
        if (mIsInHandle) return;
        // 先确定下里面没有结果，有的话直接return
        if (mResultLottieComposition != null) {
            // A task that has already parsed successfully answers from its stored composition
            // without touching the disk or the network.
            notifySuccess();
            return;
        }
        mIsInHandle = true;
        if (TextUtils.isEmpty(mUrl)) {
            notifyFailure(-1, "url is null");
            return;
        }
        // 先读取缓存
        // 没有的话线程池进行下载
        // 展开, 解析，保存结果到对象里
        INVOKEINTERFACE_com_tencent_qqlive_modules_vb_lottie_adapter_VBLottieDownloadTask_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(VBLottie.getExecutor(), new Runnable() {
            @Override
            public void run() {
                // The cache path for the URL is both where an earlier download would be and where
                // a new one is written, so a file already present skips the network. A failed
                // download has already notified failure, so nothing more happens here.
                String destPath = mUrlCache.getCachedFileForUrl(mUrl);
                if (new File(destPath).exists()) {
                    handleFile(destPath);
                } else {
                    if (downloadFileSync(mUrl, destPath)) {
                        handleFile(destPath);
                    }
                }
            }
        });

    }

    private UrlLoadConditionData getCondition() {
        return mCondition;
    }

    private void handleFile(String filePath) {
        // 如果首次makeLottie 失败会删掉相关文件，所以做二次确认
        VBLottieLog.d(TAG, "handleFile filePath:" + filePath);
        handleUncompressZipCommand(filePath);
    }

    private void handleUncompressZipCommand(String filePath) {
        // A path ending in .json is parsed directly with no image folder; any other file is taken
        // to be a zip archive.
        if (filePath.endsWith(".json")) {
            makeLottieComposition(filePath, null);
        } else {
            String destDir = mUrlCache.getUnZipDir(filePath);
            String jsonFilePath = mUrlCache.getJsonFilePath(destDir);
            File jsonFile = new File(jsonFilePath);
            // An already unzipped JSON longer than two bytes is reused with its image folder, so
            // the archive is unpacked only once. An empty or missing JSON sends the archive to be
            // unzipped again.
            if (jsonFile.exists() && jsonFile.isFile() && jsonFile.length() > 2) {
                makeLottieComposition(jsonFilePath, mUrlCache.getImageDir(jsonFilePath));
            } else {
                uncompressZip(filePath, destDir);
            }
        }
    }

    private boolean makeLottieComposition(String filePath, String imageFolderDir) {
        VBLottieLog.d(TAG, "makeLottieComposition :" + filePath + "   imageFolderDir:" + imageFolderDir);
        if (getCondition() != null) {
            mCondition.parseStartTime = SystemClock.uptimeMillis();
        }
        try {
            // With caching on, the URL becomes Lottie's cache key, so the composition lands in
            // LottieCompositionCache. Later loadLottie calls for the same URL then find it there
            // before any task is made.
            LottieResult<LottieComposition> result = LottieCompositionFactory.fromJsonInputStreamSync(new FileInputStream(new File(filePath)), mIsCache ? mUrl : null);
            LottieComposition composition = result.getValue();
            if (composition == null) {
                if (result.getException() != null) {
                    notifyFailure(-13, "parse lottie failed : " + result.getException().getMessage());
                } else {
                    notifyFailure(-13, "parse lottie failed");
                }
                // A file that fails to parse is deleted, so the next load fetches or unpacks it
                // again instead of failing on the same bytes.
                mUrlCache.deleteFile(filePath);
                return false;
            } else {
                // The image folder and composition are stored before notifying, because the
                // success callbacks read them when they run.
                mResultImageFolderDir = imageFolderDir;
                mResultLottieComposition = composition;
                if (getCondition() != null) {
                    mCondition.parseEndTime = SystemClock.uptimeMillis();
                }
                notifySuccess();
                return true;
            }
        } catch (FileNotFoundException e) {
            notifyFailure(-14, Log.getStackTraceString(e));
            VBLottieLog.e(TAG, e.toString());
            return false;
        }
    }

    /**
     * Records the failure timings, queues onFailure for the listeners through HandlerUtils, and
     * then clears the in-progress flag so that a new startDownload may try again.
     */
    private synchronized void notifyFailure(final int errorCode, final String msg) {
        reportFailure(errorCode);
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                mDownloadListeners.startNotify(new ListenerMgr.INotifyCallback<IVBLottieDownloadListener>() {
                    @Override
                    public void onNotify(IVBLottieDownloadListener listener) {
                        if (listener != null) {
                            listener.onFailure(mUrl, errorCode, msg);
                        }
                    }
                });
            }
        });
        mIsInHandle = false;
    }



    /**
     * Each listener gets its own VBLottieCompositionImpl and image delegate wrapped around the
     * shared composition and image folder. The listener set is read when the posted runnable runs,
     * so listeners added in the meantime are included.
     */
    private synchronized void notifySuccess() {
        reportSuccess();
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                mDownloadListeners.startNotify(new ListenerMgr.INotifyCallback<IVBLottieDownloadListener>() {
                    @Override
                    public void onNotify(IVBLottieDownloadListener listener) {
                        if (listener != null) {
                            listener.onSuccess(mUrl, new VBLottieCompositionImpl(mResultLottieComposition, new VBLottieImageAssetDelegate(mResultImageFolderDir)));
                        }
                    }
                });
            }
        });
        mIsInHandle = false;
    }

    /**
     * Turns the stored instants into durations before reporting. For example, a download start of
     * 1000 and an end of 1500 reports 500. A download that started but never ended reports -1, and
     * a phase that never started (0 and 0) reports 0. Reset clears the record for the next load.
     */
    private void reportFailure(int errCode) {
        if (mUrl != null && getCondition() != null) {
            if (mCondition.downloadStartTime > 0 && mCondition.downloadEndTime == 0) {
                mCondition.downloadEndTime = -1;
            } else {
                mCondition.downloadEndTime = mCondition.downloadEndTime - mCondition.downloadStartTime;
            }

            if (mCondition.parseStartTime > 0 && mCondition.parseEndTime == 0) {
                mCondition.parseEndTime = -1;
            } else {
                mCondition.parseEndTime = mCondition.parseEndTime - mCondition.parseStartTime;
            }
            IVBLottieReport reporter = VBLottie.getReporter();
            if (reporter != null) {
                reporter.reportUrlLoadCondition(2, mUrl.hashCode(), mCondition.downloadStartTime,
                        mCondition.downloadEndTime, mCondition.parseStartTime, mCondition.parseEndTime, errCode);
            }
            mCondition.reset();
        }
    }

    private void reportSuccess() {
        if (mUrl != null && getCondition() != null) {
            IVBLottieReport reporter = VBLottie.getReporter();
            if (reporter != null) {
                // When the file came from the cache, the download start and end stay 0, so the
                // reported download time is 0.
                mCondition.downloadEndTime = mCondition.downloadEndTime - mCondition.downloadStartTime;
                mCondition.parseEndTime = mCondition.parseEndTime - mCondition.parseStartTime;
                reporter.reportUrlLoadCondition(2, mUrl.hashCode(), mCondition.downloadStartTime,
                        mCondition.downloadEndTime, mCondition.parseStartTime, mCondition.parseEndTime, 0);
            }
            mCondition.reset();
        }
    }

    /**
     * Returns true only after the whole file has been written. On failure it has already notified
     * the listeners: -20 for a FileNotFoundException (for example a missing file: path, or an HTTP
     * 404 from HttpURLConnection) and -2 for any other exception.
     */
    private boolean downloadFileSync(String url, String dstPath) {
        try {
            if (getCondition() != null) {
                mCondition.downloadStartTime = SystemClock.uptimeMillis();
            }
            File file = downloadFile(url, dstPath);

            if (file != null) {
                if (mCondition != null) {
                    mCondition.downloadEndTime = SystemClock.uptimeMillis();
                }
                return true;
            } else {
                notifyFailure(-1, "download file failed : url maybe is null");
            }
        } catch (Exception e) {
            if (e instanceof FileNotFoundException) {
                notifyFailure(-20, "download file failed : " + e.getMessage());
            } else {
                notifyFailure(-2, "download file failed : " + e.getMessage());
            }
        }
        return false;
    }

    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
            "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+",
            "com.tencent.qqlive.log.XLogger"})
    @HookCaller("execute")
    @ImplementedInterface(value = "java.util.concurrent.Executor",scope = Scope.ALL_SELF)
    public static void INVOKEINTERFACE_com_tencent_qqlive_modules_vb_lottie_adapter_VBLottieDownloadTask_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(java.util.concurrent.Executor executor, java.lang.Runnable runnable) {
        // ThreadHooker.execute gets the first chance to run the task; only when it returns false
        // is the executor called directly.
        if (!ThreadHooker.execute(executor, runnable)) {
            executor.execute(runnable);
        }
    }

    private File downloadFile(String httpUrl, String fileDir) throws Exception {
        String fileName = "";
        InputStream is = null;
        BufferedOutputStream bos = null;
        File file = null;
        try {
            // With no destination given, the file goes in the manager's download directory, named
            // from the current time in milliseconds followed by the URL's hash. For example, time
            // 1000 and hash 42 give <dir>/100042.
            if (TextUtils.isEmpty(fileDir)) {
                fileDir = VBLottieManager.getDownloadDir();
                fileName += httpUrl.hashCode() + "";
                fileName = fileDir + "/" + new Date().getTime() + fileName;
            } else {
                fileName = fileDir;
            }
            String path = url2Path(httpUrl);
            // url2Path returns a path only for file: URLs, which are read from disk. Anything else
            // is fetched by HTTP GET with 3-second connect and read timeouts.
            if (path != null) {
                // 如果是file://开头的路径走这里
                is = new FileInputStream(path);
            } else {
                // 走这里这文件必须落到本地
                URL httpURL = new URL(httpUrl);
                HttpURLConnection httpURLConnection = (HttpURLConnection) httpURL.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Charset", "UTF-8");
                httpURLConnection.setConnectTimeout(3000);
                httpURLConnection.setReadTimeout(3000);
                httpURLConnection.connect();
                is = httpURLConnection.getInputStream();
            }


            file = new File(fileName);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            bos = new BufferedOutputStream(new FileOutputStream(file));

            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            // A partly written file is removed so the next load downloads it again. Rethrown so
            // downloadFileSync can map it to an error code. The finally block still closes the
            // streams.
            if (file != null) {
                file.delete();
            }
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (Exception exp) {
                // A close error is only logged, so it never replaces the returned file or the
                // exception being rethrown.
                VBLottieLog.e(TAG, Log.getStackTraceString(exp));
            }
        }
        return file;
    }

    private void uncompressZip(String zipFilePath, String destDir) {
        VBLottieLog.d(TAG, "uncompressZip zipFilePath:" + zipFilePath + " destDir:" + destDir);
        // If the parse fails after unzipping, makeLottieComposition has already notified the
        // listeners, so the archive and folder are only deleted here. An unzip failure deletes
        // both and reports -11 itself.
        if (VBLottieUrlCache.uncompressZipFile(zipFilePath, destDir)) {
            String path = mUrlCache.getJsonFilePath(destDir);
            if (!makeLottieComposition(path, mUrlCache.getImageDir(path))) {
                mUrlCache.deleteFile(zipFilePath);
                VBLottieUrlCache.deleteDir(new File(destDir));
            }
        } else {
            mUrlCache.deleteFile(zipFilePath);
            VBLottieUrlCache.deleteDir(new File(destDir));
            notifyFailure(-11, "uncompressZip fail");
        }
    }

    @Nullable
    @SuppressWarnings("SameParameterValue")
    private String url2Path(@NonNull String url) {
        String filePath = null;
        int prefixLength = "file:///".length();
        if (url.regionMatches(true, 0, "file:///", 0, prefixLength)) {
            filePath = url.substring(prefixLength - 1);
        } else if (url.regionMatches(true, 0, "file:/", 0, "file:/".length())) {
            filePath = url.substring("file:/".length() - 1);
        }

        return filePath;
    }

    /**
     * Instants from SystemClock.uptimeMillis for one load. The end fields are overwritten with
     * durations just before reporting, and reset zeroes all four for the next load.
     */
    public static class UrlLoadConditionData{
        public long downloadStartTime = 0;
        public long downloadEndTime = 0;
        public long parseStartTime = 0;
        public long parseEndTime = 0;

        private UrlLoadConditionData() {
        }

        public void reset(){
            downloadStartTime = 0;
            downloadEndTime = 0;
            parseStartTime = 0;
            parseEndTime = 0;
        }
    }


}
