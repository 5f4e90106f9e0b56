/*
 * Plain result holder with public fields. Its toString prints the list, and with it each item
 * through AdWXCardItem.toString.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

import java.util.List;

/**
 * 添加微信卡券的结果。
 */
public class WechatCouponResp {
    public int errCode;
    public String errStr;
    public List<AdWXCardItem> cardArrary;

    @Override
    public String toString() {
        return "WechatCouponResp{errCode=" + errCode + ", errStr=" + errStr + ", cardArrary=" + cardArrary + "}";
    }
}
