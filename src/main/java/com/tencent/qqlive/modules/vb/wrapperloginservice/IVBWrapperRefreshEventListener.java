package com.tencent.qqlive.modules.vb.wrapperloginservice;

import com.tencent.qqlive.modules.vb.loginservice.IVBLoginBaseAccountInfo;

/**
 * IVBWrapperRefreshEventListener用于监听刷新请求的事件
 */
public interface IVBWrapperRefreshEventListener {
    /**
     * 开始刷新
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     * @param bElector  选举状态
     */
    void onRefreshStart(long requestId, int loginType, boolean bElector);

    /**
     * 刷新成功
     *
     * @param requestId   流水号
     * @param loginType   登录类型
     * @param bElector    选举状态
     * @param accountInfo 账号信息
     */
    void onRefreshSuccess(long requestId, int loginType, boolean bElector, IVBLoginBaseAccountInfo accountInfo);

    /**
     * 刷新失败
     *
     * @param requestId 流水号
     * @param loginType 登录类型
     * @param bElector  选举状态
     * @param errCode   错误码
     * @param errMsg    错误信息
     */
    void onRefreshFailure(long requestId, int loginType, boolean bElector, int errCode, String errMsg);
}
