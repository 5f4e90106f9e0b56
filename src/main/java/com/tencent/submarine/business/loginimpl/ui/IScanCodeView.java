package com.tencent.submarine.business.loginimpl.ui;

import android.graphics.Bitmap;

/**
 * 二维码 ui 相关展示
 */
public interface IScanCodeView {

    /**
     * 二维码成功后状态更新
     */
    void onSuccess();

    /**
     * 登录二维码过期，需要重新获取
     */
    void onQrCodeOverdue();

    /**
     * 二维码生成失败
     * @param retCode   错误码
     * @param retMsg    错误信息
     */
    void onFail(int retCode, String retMsg);

    /**
     * 二维码更新
     * @param bitmap    二维码生成后的 bitmap
     */
    void onBitmapUpdate(Bitmap bitmap);
}
