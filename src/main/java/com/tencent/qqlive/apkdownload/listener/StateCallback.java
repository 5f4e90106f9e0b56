package com.tencent.qqlive.apkdownload.listener;

/**
 * 状态查询结果回调
 */
public interface StateCallback {

   /**
    * 返回状态
    */
   void onResult(int state);
}
