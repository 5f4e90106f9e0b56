/*
 * Receives the start and then the success or failure of a token refresh; success carries the
 * refreshed account info.
 */
package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 刷新Token的监听
 *
 */
public interface IVBRefreshEventListener {

    void onRefreshStart(long requestId, int loginType);

    void onRefreshSuccess(long requestId, int loginType, IVBLoginBaseAccountInfo loginAccountInfo);

    void onRefreshFailure(long requetId, int loginType, int errCode, String errMsg);
}
