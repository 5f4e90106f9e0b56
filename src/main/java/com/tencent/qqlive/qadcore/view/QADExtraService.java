/*
 * Declares the services the ad UI layer needs for QR scanning and Google Play navigation; a scan
 * reports back through a listener with data, an error code and message, or a cancel.
 */
package com.tencent.qqlive.qadcore.view;

import android.app.Activity;

/**
 * 定义了广告ui层需要的一些辅助功能
 */
public interface QADExtraService {

    /**
     * 扫描二维码过程回调通知
     */
    interface QAdScanListener {

        void onScanSuccess(QAdScanInfo scanInfo);
        void onScanFail(int errorCode, String errorMsg);
        void onScanCancel();
    }
    /**
     * 二维码扫描过程返回信息
     */
    class QAdScanInfo {
        /**
         * Scanned payload passed to onScanSuccess; it is null until set.
         */
        public String data;
        public QAdScanInfo() { }
    }

    /**
     * 启动二维码扫描,发起ad页跳转的Activity请传进来，扫描结果以回调方式传出
     */
    void scanQRCode(Activity activity, QAdScanListener scanListener);

    /**
     * 跳转到Google Play
     * @param activity 当前activity
     * @param packageName apk的包名
     */
    void gotoGooglePlay(Activity activity, String packageName);
}
