/*
 * Adapts an IQAdApkDownloadListener for DownloadListenerMgr and forwards only the current progress
 * or state. Previous values are dropped, and the extra parameters get null, 0 and null.
 */
package com.tencent.qqlive.apkdownload.listener;

import com.tencent.qqlive.qadcore.service.IQAdApkDownloadListener;

public class QAdDownloadListenerAdapter implements DownloadProgressListener {
   private IQAdApkDownloadListener listener;

   public QAdDownloadListenerAdapter(IQAdApkDownloadListener listener) {
      this.listener = listener;
   }

   @Override
   public void onProgressChanged(String pkgName, int lastProgress, int currentProgress) {
      if (listener != null) {
         listener.onDownloadTaskProgressChanged(null, pkgName, currentProgress);
      }
   }

   @Override
   public void onStateChanged(String pkgName, int lastState, int currentState) {
      if (listener != null) {
         listener.onDownloadTaskStateChanged(null, pkgName, currentState, 0, null, null);
      }
   }
}
