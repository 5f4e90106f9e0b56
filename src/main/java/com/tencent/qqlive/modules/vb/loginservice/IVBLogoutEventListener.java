/*
 * Receives the start and then the success or failure of a logout request, keyed by request id and
 * login type.
 */
package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 退出登录的事件监听
 *
 */
public interface IVBLogoutEventListener {

    void onLogoutStart(long requestId, int loginType);

    void onLogoutSuccess(long requestId, int loginType);

    void onLogoutFailure(long requestId,int loginType, int errorCode, String errorMsg);
}
