package com.tencent.submarine.android.component.playerwithui.layer.controlui.leftbottomtips;

/**
 * Kinds of the player's lower-left tips. Favorite and recommend keep the values of the operation
 * tips protocol (SubmarineOperationTipsType), which their requests send; the ad tips use theirs as
 * the queue priority.
 */
public enum PlayerTipsType {
    TIPS_TYPE_FAVORITE_TIPS(1),
    TIPS_TYPE_RECOMMEND_TIPS(2),
    TIPS_TYPE_ADVERTISE_TIPS(3),
    TIPS_TYPE_COUPON_TIPS(4);

    private final int value;

    PlayerTipsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
