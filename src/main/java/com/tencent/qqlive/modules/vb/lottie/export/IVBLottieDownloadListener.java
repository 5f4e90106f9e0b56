package com.tencent.qqlive.modules.vb.lottie.export;

import androidx.annotation.NonNull;

/**
 * LottieManager下载接口
 */

public interface IVBLottieDownloadListener {

    /**
     * VBLottieManager.loadLottie下载失败回调
     *
     * @param url       下载URL
     * @param errorCode 失败结果，见IVBLottieErrorCode
     * @param failure   错误日志
     */
    void onFailure(String url, int errorCode, String failure);


    /**
     * VBLottieManager.loadLottie下载成功回调
     *
     * @param mlottiecomposition 下载成功后返回的动画结果
     */
    void onSuccess(String url, @NonNull IVBLottieComposition mlottiecomposition);

}
