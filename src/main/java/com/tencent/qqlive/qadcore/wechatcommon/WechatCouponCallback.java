/*
 * Single-method interface, so a lambda can implement it.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

/**
 * 添加微信卡券的结果回调。
 */
public interface WechatCouponCallback {
    void onCallback(WechatCouponResp response);
}
