/*
 * Maps the protobuf enum numbers 0 to 9 to constants and back: getValue supplies the number that
 * ADAPTER writes, and fromValue turns a number read from the wire into its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardIconTextType implements WireEnum {
    /**
     * 不指定
     */
    CARD_ICON_TEXT_TYPE_UNSPECIFIED(0),

    /**
     * 禁止发视频
     */
    CARD_ICON_TEXT_TYPE_BAN_PUBLISHED_VIDEO(1),

    /**
     * 认证标识
     */
    CARD_ICON_TEXT_TYPE_IDENTITY_MARK(2),

    CARD_ICON_TEXT_TYPE_DOKI_TAG(3),

    /**
     * 店铺标签
     */
    CARD_ICON_TEXT_TYPE_SHOP_TAG(4),

    /**
     * 官网标签
     */
    CARD_ICON_TEXT_TYPE_OFFICIAL_WEBSITE_TAG(5),

    /**
     * ip属地
     */
    CARD_ICON_TEXT_TYPE_REG_LOCATION(6),

    /**
     * 性别
     */
    CARD_ICON_TEXT_TYPE_GENDER(7),

    /**
     * 年龄
     */
    CARD_ICON_TEXT_TYPE_AGE(8),

    /**
     * 荣耀榜
     */
    CARD_ICON_TEXT_GLORY_RANK(9);

    public static final ProtoAdapter<CardIconTextType> ADAPTER = ProtoAdapter.newEnumAdapter(CardIconTextType.class);

    /**
     * The wire number for this constant. Values run from 0 to 9 without gaps in declaration order,
     * but only this field, not ordinal(), is encoded.
     */
    private final int value;

    CardIconTextType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CardIconTextType fromValue(int value) {
        // Each case must repeat a constant's own number; a constant added without a matching case
        // here would make fromValue return null for it. Numbers outside 0 to 9 also yield null.
        switch (value) {
            case 0: return CARD_ICON_TEXT_TYPE_UNSPECIFIED;
            case 1: return CARD_ICON_TEXT_TYPE_BAN_PUBLISHED_VIDEO;
            case 2: return CARD_ICON_TEXT_TYPE_IDENTITY_MARK;
            case 3: return CARD_ICON_TEXT_TYPE_DOKI_TAG;
            case 4: return CARD_ICON_TEXT_TYPE_SHOP_TAG;
            case 5: return CARD_ICON_TEXT_TYPE_OFFICIAL_WEBSITE_TAG;
            case 6: return CARD_ICON_TEXT_TYPE_REG_LOCATION;
            case 7: return CARD_ICON_TEXT_TYPE_GENDER;
            case 8: return CARD_ICON_TEXT_TYPE_AGE;
            case 9: return CARD_ICON_TEXT_GLORY_RANK;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
