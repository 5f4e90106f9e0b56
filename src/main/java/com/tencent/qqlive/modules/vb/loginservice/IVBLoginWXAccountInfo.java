package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 从 微信 获取到的信息
 *
 */
public interface IVBLoginWXAccountInfo extends IVBLoginBaseAccountInfo {

    /**
     * 获取 微信登录返回的 WXCode
     */
    String getWXCode();
}
