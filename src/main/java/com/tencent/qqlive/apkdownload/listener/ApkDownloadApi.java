/*
 * Contract the listener layer uses to query and observe package download progress and state.
 * Queries answer through callbacks. Progress and state observers are separate, so each kind is
 * added and removed with its own methods.
 */
package com.tencent.qqlive.apkdownload.listener;

public interface ApkDownloadApi {
   /**
    * 查询下载/安装进度. 缺省是0
    */
   void queryProgress(String pkgName, ProgressCallback callback);

   /**
    * 查询下载/安装状态
    */
   void queryState(String pkgName, StateCallback callback);

   /**
    * 添加进度监听器
    */
   void addListener(DownloadProgressListener progressListener);

   /**
    * 添加状态监听器
    */
   void addStateListener(DownloadProgressListener progressListener);
   /**
    * 移除进度监听器
    */
   void removeProgressListener(DownloadProgressListener progressListener);
   /**
    * 移除状态监听器
    */
   void removeStateListener(DownloadProgressListener progressListener);

}
