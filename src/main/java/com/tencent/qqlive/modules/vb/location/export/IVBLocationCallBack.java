package com.tencent.qqlive.modules.vb.location.export;

import androidx.annotation.NonNull;

/**
 * Listener for location results. Failures carry one of the VBLocationErrorCode values plus a
 * message.
 */
public interface IVBLocationCallBack {

    /**
     * 位置信息更新成功回调
     *
     * @param info 位置信息
     */
    void onLocationInfoUpdated(@NonNull VBLocationInfo info, boolean refresh);

    /**
     * 位置信息更新失败回调
     *
     * @param code 错误码
     * @param message 错误信息
     */
    void onLocationInfoUpdateFailed(@VBLocationErrorCode int code, String message);
}
