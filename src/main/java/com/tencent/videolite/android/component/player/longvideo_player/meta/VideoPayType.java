/*
 * Maps integer pay-type codes to enum constants. convert returns the matching constant for 4
 * through 8, and for any other code it logs a trace and returns NotSupport.
 */
package com.tencent.videolite.android.component.player.longvideo_player.meta;

import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

@Deprecated
public enum VideoPayType {
    Unknown(0),
    UserTicket_And_SinglePay(4),
    VipFree_And_SinglePay(5), // vip免费、支持单点
    VipFree(6), // vip免费
    SinglePayOnly(7), // 仅单点
    PayType_FreeForAll(8),
    NotSupport(9); // 无法播放

    private int mValue;

    VideoPayType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * convert映射
     */
    public static VideoPayType convert(int payType) {
        // Unknown (0) and NotSupport (9) are never matched here, so inputs of 0, 9 or any unlisted
        // value all log the error and return NotSupport.
        if (payType == UserTicket_And_SinglePay.getValue()) {
            return UserTicket_And_SinglePay;
        } else if (payType == VipFree_And_SinglePay.getValue()) {
            return VipFree_And_SinglePay;
        } else if (payType == VipFree.getValue()) {
            return VipFree;
        } else if (payType == SinglePayOnly.getValue()) {
            return SinglePayOnly;
        } else if (payType == PayType_FreeForAll.getValue()) {
            return PayType_FreeForAll;
        }

        PlayerTracer.infoWithTag("PlayerTrace_PayEvent_PayType", "", "convert pay type error : " + payType);
        return NotSupport;
    }

    /**
     * Returns true for every constant except NotSupport, including Unknown.
     */
    public static boolean isSupport(VideoPayType type) {
        return type != NotSupport;
    }
}
