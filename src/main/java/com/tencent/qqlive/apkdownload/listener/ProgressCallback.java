package com.tencent.qqlive.apkdownload.listener;

/**
 * 进度查询结果回调
 */
public interface ProgressCallback {

   /**
    * 返回进度
    */
   void onResult(int progress);
}
