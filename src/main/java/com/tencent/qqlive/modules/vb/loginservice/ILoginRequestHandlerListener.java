package com.tencent.qqlive.modules.vb.loginservice;

interface ILoginRequestHandlerListener {
    /**
     * 准备token
     *
     * @param requestId     请求Id
     * @param loginType     登录方式
     * @param prepareResult 准备结果
     */
    void onPrepareTokenFinish(int requestId, int result, int loginType, int prepareResult, String errorMsg);

    /**
     * 刷新结束
     *
     * @param requestId           请求Id
     * @param newLoginAccountInfo 新的登录账号信息
     * @param result              刷新结果
     * @param loginType           登录方式
     * @param refreshToken        刷新Token字符串
     */
    void onRequestRefreshFinish(int requestId, int result, int loginType, String refreshToken, VBLoginAccountInfo newLoginAccountInfo);

    /**
     * 登录结束，成功或者失败
     *
     * @param requestId  请求Id
     * @param result     登录结果
     * @param loginType  登录方式
     * @param errorCode  错误码
     * @param errorMsg   错误信息字符串
     * @param isAutoRefreshDueToServer 是否因服务端原因自动刷新
     * @param loginAccountInfo 成功时的登录信息
     */
    void onRequestLoginFinish(int requestId, int result, int loginType, int errorCode, String errorMsg, boolean isAutoRefreshDueToServer, VBLoginAccountInfo loginAccountInfo);

    /**
     * 刷新上一次登录时的 Token 过程中的结束回调
     *
     * @param requestId 请求 Id
     * @param loginType 登录方式
     */
    void onRequestRefreshForLocalTokenFinish(int requestId, int result, int loginType, String errorMsg,VBLoginAccountInfo lastLoginAccountInfo);

    /**
     * Each requestId here is the int returned by the matching ILoginRequestHandler call, and it is
     * how callbacks are matched to requests.
     */
    void onPrepareTokenStart(int requestId, int result, int loginType);

    /**
     * The QR code arrives as raw image bytes. IVBLoginEventListener.onGetQRCode takes a Bitmap
     * instead.
     */
    void onPrepareTokenGetQRCode(int loginType, int requestId, String qrCodePath, byte[] imgBytes, long expireTime);

    void onPrepareTokenQRCodeScanned(int loginType, int requestId);

    /**
     * Cancellation carries a reason code instead of a result.
     */
    void onPrepareTokenCancel(int requestId, int loginType, int cancelReason);

    void onRequestRefreshStart(int requestId, int loginType);

    void onRequestLogoutStart(int requestId, int loginType);

    /**
     * Logout and refresh start callbacks carry no result, only requestId and login type.
     */
    void onRequestLogoutFinish(int requestId, int result, int loginType, String errorMsg);
}
