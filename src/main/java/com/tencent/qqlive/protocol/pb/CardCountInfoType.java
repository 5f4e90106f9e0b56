/*
 * Maps the protobuf enum numbers 0 to 3 to constants and back: getValue gives the number that is
 * written on the wire, and fromValue turns a decoded number into its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CardCountInfoType implements WireEnum {
    /**
     * 不指定
     */
    CARD_COUNT_INFO_TYPE_UNSPECIFIED(0),

    /**
     * 点赞数
     */
    CARD_COUNT_INFO_TYPE_LIKE_COUNT(1),

    /**
     * 播放数
     */
    CARD_COUNT_INFO_TYPE_PLAY_COUNT(2),

    /**
     * 订阅者数
     */
    CARD_COUNT_INFO_TYPE_SUBSCRIBE_COUNT(3);

    public static final ProtoAdapter<CardCountInfoType> ADAPTER = ProtoAdapter.newEnumAdapter(CardCountInfoType.class);

    /**
     * Kept apart from ordinal(), so reordering the constants does not change what is encoded.
     */
    private final int value;

    CardCountInfoType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CardCountInfoType fromValue(int value) {
        // Any number outside 0 to 3 returns null rather than throwing, so callers must check the
        // result.
        switch (value) {
            case 0: return CARD_COUNT_INFO_TYPE_UNSPECIFIED;
            case 1: return CARD_COUNT_INFO_TYPE_LIKE_COUNT;
            case 2: return CARD_COUNT_INFO_TYPE_PLAY_COUNT;
            case 3: return CARD_COUNT_INFO_TYPE_SUBSCRIBE_COUNT;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
