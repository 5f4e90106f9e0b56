package com.tencent.qqlive.modules.vb.wrapperloginservice;

/**
 * Package-private, so only classes in this package can remove listeners through it.
 */
interface IWrapperLoginProxyListener {
    /**
     * 移除对应消息的监听者
     *
     * @param listener 监听
     */
    void removeListener(Object listener);
}
