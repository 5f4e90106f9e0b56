/*
 * A Wire enum listing kinds of floating-activity resource, where each constant carries the integer
 * used on the wire. The values fall into two separate ranges, 0 to 10 and 10001 to 10012, with
 * nothing in between. ADAPTER converts constants to and from these integers through getValue and
 * fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FloatActivityResourceType implements WireEnum {
    FLOAT_ACTIVITY_RESOURCE_TYPE_UNKNOWN(0),
    FLOAT_ACTIVITY_RESOURCE_TYPE_H5(1),
    FLOAT_ACTIVITY_RESOURCE_TYPE_LOTTIE(2),
    FLOAT_ACTIVITY_RESOURCE_TYPE_IMAGE(3),
    FLOAT_ACTIVITY_RESOURCE_TYPE_IMAGE_LOTTIE(4),
    FLOAT_ACTIVITY_RESOURCE_TYPE_IMAGE_IMAGE(5),
    FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_TOPUP(6),
    FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE(7),
    FLOAT_ACTIVITY_RESOURCE_TYPE_APP_IN_PUSH(8),
    FLOAT_ACTIVITY_RESOURCE_TYPE_FLOW_POOL(9),
    FLOAT_ACTIVITY_RESOURCE_TYPE_AD(10),
    /**
     * A second numbering range begins here. A new constant needs a value that is unused in both
     * ranges, plus a matching case in fromValue.
     */
    FLOAT_ACTIVITY_RESOURCE_TYPE_UNDER_TAKE_ALERT(10001),
    FLOAT_ACTIVITY_RESOURCE_TYPE_SCENE_RESTORE(10002),
    FLOAT_ACTIVITY_RESOURCE_TYPE_BANNER(10003),
    FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_CHANNEL_OPEN_BANNER(10004),
    FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_CHANNEL_PENDANT(10005),
    FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_VIDEO_DETAIL_OPEN_BANNER(10006),
    FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_VIDEO_DETAIL_PENDANT(10007),
    FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE_V2(10008),
    FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE_PAG(10009),
    FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_VIP(10010),
    FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_TOPUP(10011),
    FLOAT_ACTIVITY_RESOURCE_TYPE_SSP_RES_AD_OPEN_BANNER(10012);
    
    /**
     * A single shared adapter built from the enum class. It reads and writes these constants as
     * their integer values.
     */
    public static final ProtoAdapter<FloatActivityResourceType> ADAPTER = ProtoAdapter.newEnumAdapter(FloatActivityResourceType.class);
    /**
     * This is the integer sent on the wire. It differs from ordinal() for every constant from
     * 10001 onward, so code must use getValue instead of the ordinal.
     */
    private final int value;

    private FloatActivityResourceType(int value) {
        this.value = value;
    }

    /**
     * The low range 0 to 10 is checked first with a chain of comparisons, then the high range with
     * a switch. For example, 7 returns FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE and
     * 10008 returns FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE_V2.
     */
    public static FloatActivityResourceType fromValue(int value) {
        if (value == 0) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_UNKNOWN;
        }
        if (value == 1) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_H5;
        }
        if (value == 2) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_LOTTIE;
        }
        if (value == 3) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_IMAGE;
        }
        if (value == 4) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_IMAGE_LOTTIE;
        }
        if (value == 5) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_IMAGE_IMAGE;
        }
        if (value == 6) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_TOPUP;
        }
        if (value == 7) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE;
        }
        if (value == 8) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_APP_IN_PUSH;
        }
        if (value == 9) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_FLOW_POOL;
        }
        if (value == 10) {
            return FLOAT_ACTIVITY_RESOURCE_TYPE_AD;
        }
        switch (value) {
            case 10001:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_UNDER_TAKE_ALERT;
            case 10002:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_SCENE_RESTORE;
            case 10003:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_BANNER;
            case 10004:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_CHANNEL_OPEN_BANNER;
            case 10005:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_CHANNEL_PENDANT;
            case 10006:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_VIDEO_DETAIL_OPEN_BANNER;
            case 10007:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_VIDEO_COUPON_VIDEO_DETAIL_PENDANT;
            case 10008:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE_V2;
            case 10009:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_BUBBLE_PAG;
            case 10010:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_VIP;
            case 10011:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_CHANNEL_BOTTOM_TOPUP;
            case 10012:
                return FLOAT_ACTIVITY_RESOURCE_TYPE_SSP_RES_AD_OPEN_BANNER;
            // Any value outside both ranges, such as 11, 10000 or 10013, yields null rather than
            // FLOAT_ACTIVITY_RESOURCE_TYPE_UNKNOWN, so callers must handle null.
            default:
                return null;
        }
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
