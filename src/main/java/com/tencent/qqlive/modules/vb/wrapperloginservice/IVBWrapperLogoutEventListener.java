package com.tencent.qqlive.modules.vb.wrapperloginservice;

/**
 * IVBWrapperLogoutEventListener用于监听注销请求的事件
 */
public interface IVBWrapperLogoutEventListener {
    /**
     * 开始注销
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     * @param isAutoRefresh 是否自动注销
     */
    void onLogoutStart(long requestId, int loginType,boolean isAutoRefresh);

    /**
     * 注销成功
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     * @param isAutoRefresh  是否自动注销
     */
    void onLogoutSuccess(long requestId, int loginType,boolean isAutoRefresh);

    /**
     * 注销失败
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     * @param isAutoRefresh  是否自动注销
     * @param errCode   错误码
     * @param errMsg    错误信息
     */
    void onLogoutFailure(long requestId, int loginType, boolean isAutoRefresh,int errCode, String errMsg);
}
