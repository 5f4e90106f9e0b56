/*
 * Lists three block style types, each tied to its protobuf wire number, with ADAPTER, fromValue
 * and getValue converting between constants and numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorNoticeItemBlockStyleType implements WireEnum {
    /**
     * 默认
     */
    CREATOR_NOTICE_ITEM_BLOCK_STYLE_TYPE_DEFAULT(0),

    /**
     * 成组
     */
    CREATOR_NOTICE_ITEM_BLOCK_STYLE_TYPE_GROUP(1),

    /**
     * 运营位
     */
    CREATOR_NOTICE_ITEM_BLOCK_STYLE_TYPE_OPERATION(2);

    /**
     * Built from the enum class; it maps wire numbers to constants, for example 2 to
     * CREATOR_NOTICE_ITEM_BLOCK_STYLE_TYPE_OPERATION.
     */
    public static final ProtoAdapter<CreatorNoticeItemBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorNoticeItemBlockStyleType.class);

    private final int value;

    CreatorNoticeItemBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static CreatorNoticeItemBlockStyleType fromValue(int value) {
        // Numbers other than 0, 1 and 2 return null, so 3 gives null.
        switch (value) {
            case 0: return CREATOR_NOTICE_ITEM_BLOCK_STYLE_TYPE_DEFAULT;
            case 1: return CREATOR_NOTICE_ITEM_BLOCK_STYLE_TYPE_GROUP;
            case 2: return CREATOR_NOTICE_ITEM_BLOCK_STYLE_TYPE_OPERATION;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
