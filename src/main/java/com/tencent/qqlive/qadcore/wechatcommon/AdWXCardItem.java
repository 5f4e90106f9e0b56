/*
 * Plain data holder. toString leaves out cardExtMsg and prints only the id and the state.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

/**
 * 微信卡券：cardState 为 1 表示领取成功。
 */
public class AdWXCardItem {
    public String cardId;
    public String cardExtMsg;
    public int cardState;

    @Override
    public String toString() {
        return "AdWXCardItem{cardId=" + cardId + ", cardState=" + cardState + "}";
    }
}
