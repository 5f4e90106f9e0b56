package com.tencent.qqlive.apkdownload.listener;

/**
 * One interface serves both progress and state observers. Each observer list calls only its
 * matching method.
 */
public interface DownloadProgressListener {
   /**
    * 进度变化回调
    * @param pkgName 应用包名
    * @param lastProgress 最后一次下载进度
    * @param currentProgress 最新一次下载进度
    */
   void onProgressChanged(String pkgName, int lastProgress, int currentProgress);

   /**
    * 状态变化回调
    * @param pkgName 应用包名
    * @param lastState 上次下载状态
    * @param currentState 最新下载状态
    */
   void onStateChanged(String pkgName, int lastState, int currentState);

}
