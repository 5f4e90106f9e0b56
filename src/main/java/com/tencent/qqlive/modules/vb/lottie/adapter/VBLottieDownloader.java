/*
 * Entry point for URL loads. A request first checks Lottie's composition cache by URL and answers
 * at once on a hit. Otherwise it joins the single VBLottieDownloadTask kept per URL in
 * mDownloadingTasks and starts it. An internal listener is registered on each new task and drops
 * the task from the map when it succeeds or fails, so a later request for that URL starts a fresh
 * task.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.LottieCompositionCache;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieComposition;
import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * url 下载器的门面
 * 一个活动期间内，会请求同一个url的下载多次
 *
 */
final class VBLottieDownloader {
    private final Map<String, VBLottieDownloadTask> mDownloadingTasks = new HashMap<>();

    public VBLottieUrlCache mUrlCache;

    private final IVBLottieDownloadListener mSelfListener = new IVBLottieDownloadListener() {
        @Override
        public void onFailure(String url, int errorCode, String msg) {
            removeDownloadTask(url);
        }

        @Override
        public void onSuccess(String url, @NonNull IVBLottieComposition composition) {
            removeDownloadTask(url);
        }
    };

    @NonNull
    private ImageAssetDelegate createImageDelegateForUrl(@NonNull String url) {
        String imageDir = getUrlCache().getImageDirForUrl(url);
        if (TextUtils.isEmpty(imageDir)) {
            VBLottieLog.w("VBLottieDownloader", "url=" + url + " 对应的图片文件夹为空");
        }

        return new VBLottieImageAssetDelegate(imageDir);
    }

    // region 单例
    private VBLottieDownloader() {
    }

    /**
     * The holder class is initialised on the first call, so the single instance is created lazily
     * and only once, through class initialisation.
     */
    public static VBLottieDownloader getInstance() {
        return SingletonHelper.INSTANCE;
    }

    public static final class SingletonHelper {
        private static final VBLottieDownloader INSTANCE = new VBLottieDownloader();

        private SingletonHelper() {
        }
    }
    // endregion

    private VBLottieDownloadTask getTask(String url, boolean isCache) {
        synchronized (mDownloadingTasks) {
            VBLottieDownloadTask task = mDownloadingTasks.get(url);
            if (task == null) {
                task = new VBLottieDownloadTask(url, getUrlCache(), isCache);
                task.addDownloadListener(mSelfListener);
                mDownloadingTasks.put(url, task);
            } else {
                // An existing task's cache flag can only be raised, never lowered. For example, if
                // one caller asks for false and a later one for true, the shared parse uses the
                // URL as its cache key.
                if (!task.mIsCache && isCache) {
                   task.setIsCache(isCache);
                }
            }

            return task;
        }
    }

    private VBLottieUrlCache getUrlCache() {
        if (mUrlCache == null) {
            mUrlCache = new VBLottieUrlCache();
        }

        return mUrlCache;
    }

    private void removeDownloadTask(String url) {

        synchronized (mDownloadingTasks) {
            mDownloadingTasks.remove(url);
        }
    }

    public void loadLottie(@NonNull String url, boolean isCache, IVBLottieDownloadListener downloadListener) {
        if (TextUtils.isEmpty(url)) {
            if (downloadListener != null) {
                // An empty or null URL fails synchronously on the calling thread with code -1, and
                // no task is created.
                downloadListener.onFailure(url, -1, "url is empty");
            }
            return;
        }
        LottieComposition composition = LottieCompositionCache.getInstance().get(url);
        if (composition != null) {
            if (downloadListener != null) {
                // A cache hit calls onSuccess synchronously on the calling thread, pairing the
                // cached composition with an image delegate for the URL's cached image folder.
                downloadListener.onSuccess(url, new VBLottieCompositionImpl(composition, createImageDelegateForUrl((url))));
            }
        } else {
            VBLottieDownloadTask task = getTask(url, isCache);
            task.addDownloadListener(downloadListener);
            // If this URL is already loading, startDownload returns at once, and the listener just
            // added is told when the running load finishes.
            task.startDownload();
        }
    }
}
