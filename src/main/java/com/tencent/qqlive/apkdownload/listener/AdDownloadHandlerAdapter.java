/*
 * Adapts a ProgressListener so it can join the manager's observer lists. Only the current progress
 * or state is forwarded; the previous value is dropped and placeholder null, 0 and null arguments
 * fill the rest.
 */
package com.tencent.qqlive.apkdownload.listener;

import com.tencent.videolite.android.ad.action.handler.download.ProgressListener;

public class AdDownloadHandlerAdapter implements DownloadProgressListener {
   private ProgressListener adHandler;

   public AdDownloadHandlerAdapter(ProgressListener adHandler) {
      this.adHandler = adHandler;
   }

   @Override
   public void onProgressChanged(String pkgName, int lastProgress, int currentProgress) {
      if (adHandler != null) {
         adHandler.onProgress(null, pkgName, currentProgress);
      }
   }

   @Override
   public void onStateChanged(String pkgName, int lastState, int currentState) {
      if (adHandler != null) {
         adHandler.onResult(null, pkgName, currentState, 0, null, null);
      }
   }
}
