package com.tencent.qqlive.qadreport.core.dispatch;

/**
 * 上报结果回调
 */
public interface ReportResultListener {
    /**
     * @param resultCode 上报结果码，0：成功，非0：失败
     * @param msg        上报返回信息
     */
    void onResult(int resultCode, String msg);
}
