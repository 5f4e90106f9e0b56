package com.tencent.qqlive.modules.vb.loginservice;

interface ILoginRequestHandler {
    int getLoginType();
    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    void setListener(ILoginRequestHandlerListener listener);

    /**
     * 使用本地账户信息登录
     *
     * @param loginAccountInfo 当前的账户信息
     * @return 请求id
     */
    int loginWithLocalAccountInfo(VBLoginAccountInfo loginAccountInfo);

    /**
     * 发起刷新请求
     *
     * @param oldLoginAccountInfo 当前的账户信息
     * @param refreshPriority     优先级
     * @return 请求id
     */
    int refresh(VBLoginAccountInfo oldLoginAccountInfo, int refreshPriority);

    /***
     * 发起登出请求
     *
     * @param oldLoginAccountInfo 当前的账户信息
     * @return 请求id
     */
    int logout(VBLoginAccountInfo oldLoginAccountInfo);

    /**
     * 发起 通过本地Token来登录的刷新请求
     *
     * @param lastLoginAccountInfo 上一次登录的用户信息
     * @return 请求id
     */
    int refreshForLocalToken(VBLoginAccountInfo lastLoginAccountInfo);

    /**
     * 准备Token
     *
     * @param needCachedAccountInfo 是否需要缓存的账户信息
     * @param needQRCode            是否需要获取登录二维码
     * @return 请求 Id
     */
    int prepareToken(boolean needCachedAccountInfo, boolean needQRCode);

    /**
     * Returns a long, while the other request methods return int request ids.
     */
    long scheduleRefresh(VBLoginAccountInfo accountInfo, boolean isActiveRefresh,
                         int aheadRefreshMs);

    /**
     * Pairs with cancelScheduleRefresh to identify the pending scheduled refresh.
     */
    String getTimerId();

    void cancelScheduleRefresh();
}
