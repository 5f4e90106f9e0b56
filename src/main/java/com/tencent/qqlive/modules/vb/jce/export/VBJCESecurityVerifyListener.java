/*
 * One-method interface, so a lambda can serve as the listener.
 */
package com.tencent.qqlive.modules.vb.jce.export;

/**
 * 安全校验监听：每个未取消的JCE请求结束后回调
 */
public interface VBJCESecurityVerifyListener {
    void onSecurityVerifyCallback(VBJCESceurityCallBackInfo callBackInfo);
}
