/*
 * Event callbacks a LoginPlugin reports to once passed to its setListener. Each event carries the
 * invokeId of the call it belongs to and the login type. Login and refresh each have started,
 * failed and succeeded events, and QR login adds code-ready and scanned events.
 */
package com.tencent.qqlive.modules.vb.loginservice;

interface LoginCallback {
    void onPrepared(int invokeId, int loginType);
    void onCancelled(int invokeId, int loginType);
    void onLoginStarted(int invokeId, int loginType);
    void onLoginFailed(int invokeId, int loginType, int errCode, String errMsg);
    void onLoginSucceeded(int invokeId, int loginType, int ok, String msg, VBLoginAccountInfo cacheAccount);
    void onRefreshStarted(int invokeId, int loginType);
    void onRefreshFailed(int invokeId, int loginType, int errCode, String errMsg);
    void onRefreshSucceeded(int invokeId, int loginType, int ok, String msg, VBLoginAccountInfo cacheAccount);
    void onQrCodeReady(int invokeId, int loginType, String qrPath, byte[] qrContent, long qrExpiredTime);
    void onScanned(int invokeId, int loginType);
}
