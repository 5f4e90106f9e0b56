package com.tencent.qqlive.modules.vb.lottie.export;

/**
 * isMemCache and isFileCache carry cache-hit flags as long values, not booleans.
 */
public interface IVBLottieReport {

    /**
     * Report format version, currently 2.
     */
    int REPROT_VERSION = 2;


    /**
     * Lottie播放上报接口
     *
     * @param status    状态
     * @param errorCode IVBLottieErrorCode中的错误码
     *                  ERROR_ANIMATION = -3;//动画错误
     *                  ERROR_DOWNLOAD = -2;//下载错误
     *                  ERROR_URL_NULL = -1;//url空错误
     */
    void reportUrlPlayCondition(int status, int errorCode, long playType, long videoId);


    /**
     * 下载上报接口
     *
     * @param status         状态
     * @param errorCode      IVBLottieErrorCode中的错误码
     *                       ERROR_ANIMATION = -3;//动画错误
     *                       ERROR_DOWNLOAD = -2;//下载错误
     *                       ERROR_URL_NULL = -1;//url空错误
     * @param retryCount     重试次数
     * @param isMemCache     是否内存缓存命中
     * @param isFileCache    是否文件缓存命中
     * @param lottieMapSize  当前内存map的size
     * @param reportVersion  上报版本
     */
    void reportUrlLoadCondition(int status, int errorCode, long retryCount, long isMemCache,
                                long isFileCache,long lottieMapSize, int reportVersion);
}
