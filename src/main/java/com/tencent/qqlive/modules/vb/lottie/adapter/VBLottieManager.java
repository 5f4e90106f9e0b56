/*
 * Static entry points for Lottie files. The download directory comes from VBLottie, clearing disk
 * files deletes that directory recursively, clearing memory empties Lottie's composition cache,
 * and loading is handed to the VBLottieDownloader singleton.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.lottie.export.IVBLottieDownloadListener;

import java.io.File;

import com.airbnb.lottie.model.LottieCompositionCache;

public class VBLottieManager {

    /**
     * path	Lottie存储目录
     */
    public static String getDownloadDir() {
        return VBLottie.getDownloadDir();
    }

    /**
     * 清除缓存目录所有的lottie文件
     */
    public static void clearCachedFiles() {
        String lottiePath = getDownloadDir();
        // deleteDir removes the directory itself as well as its contents.
        VBLottieUrlCache.deleteDir(new File(lottiePath));
    }

    /**
     * 清除内存缓存的文件
     */
    public static void clearMemoryCache() {
        LottieCompositionCache.getInstance().clear();
    }

    public static void loadLottie(@NonNull String url, boolean localFirst, IVBLottieDownloadListener lottieListener) {
        VBLottieDownloader.getInstance().loadLottie(url, localFirst, lottieListener);
    }
}
