package com.tencent.submarine.android.component.player.api;

import android.graphics.Bitmap;

/**
 * Receives the results of Player.captureImageInTime. errInfo is an int code, not a message string.
 */
public interface PlayerCaptureImageListener {
    /**
     * 截图结果回调
     *
     * @param imageIndex  回调索引
     * @param errCode     错误码
     * @param errInfo     错误信息
     * @param bmp         图片内存
     */
    void onCaptureImage(int imageIndex, int errCode, int errInfo, Bitmap bmp);
}
