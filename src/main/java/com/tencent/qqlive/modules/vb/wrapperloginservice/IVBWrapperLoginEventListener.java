package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * IVBWrapperLoginEventListener用于监听请求的事件
 */
public interface IVBWrapperLoginEventListener {

    /**
     * 开始登录
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     */
    void onLoginStart(long requestId, int loginType);

    /**
     * 登录成功
     *
     * @param requestId   流水号
     * @param loginType   登录类型
     * @param bElector    选举状态
     * @param accountInfo 账号信息
     */
    void onLoginSuccess(long requestId, int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo);

    /**
     * 登录失败
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     * @param errCode   错误码
     * @param errMsg    错误信息
     */
    void onLoginFailure(long requestId, int loginType, int errCode, String errMsg, Bundle errExtras);

    /**
     * 取消登录
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     */
    void onLoginCancel(long requestId, int loginType);

    /**
     * 扫码登录QRCode回调
     *
     * @param requestId   流水号
     * @param loginType   登录类型
     * @param bmpQRCode   QRCode
     * @param expires     失效时间
     */
    void onGetQRCode(long requestId, int loginType, Bitmap bmpQRCode, long expires);

    /**
     * 扫码登录QRCode被扫描回调
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     */
    void onQRCodeScanned(long requestId, int loginType);

    /**
     * 本地账号登录返回过期错误码
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     */
    void onLoginByLocalAccountOverdue(long requestId, int loginType, int errCode, String errMsg, Bundle errExtras);
}
