/*
 * MessageCardBlockStyleType is a protobuf enum of message-card block styles numbered 0 to 4. The
 * adapter made by newEnumAdapter writes each constant as its getValue() number, and fromValue
 * turns a number read back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 消息卡样式Block类型
 */
public enum MessageCardBlockStyleType implements WireEnum {
    MESSAGE_CARD_BLOCK_STYLE_TYPE_DEFAULT(0),

    /**
     * 留言样式
     */
    MESSAGE_CARD_BLOCK_STYLE_TYPE_COMMENT(1),

    /**
     * 获赞样式
     */
    MESSAGE_CARD_BLOCK_STYLE_TYPE_PRAISE(2),

    /**
     * 关注样式
     */
    MESSAGE_CARD_BLOCK_STYLE_TYPE_ATTENTION(3),

    /**
     * 获赞组样式
     */
    MESSAGE_CARD_BLOCK_STYLE_TYPE_PRAISE_GROUP(4);

    public static final ProtoAdapter<MessageCardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(MessageCardBlockStyleType.class);

    private final int value;

    MessageCardBlockStyleType(int value) {
        this.value = value;
    }

    public static MessageCardBlockStyleType fromValue(int value) {
        switch (value) {
            case 0: return MESSAGE_CARD_BLOCK_STYLE_TYPE_DEFAULT;
            case 1: return MESSAGE_CARD_BLOCK_STYLE_TYPE_COMMENT;
            case 2: return MESSAGE_CARD_BLOCK_STYLE_TYPE_PRAISE;
            case 3: return MESSAGE_CARD_BLOCK_STYLE_TYPE_ATTENTION;
            case 4: return MESSAGE_CARD_BLOCK_STYLE_TYPE_PRAISE_GROUP;
            // Numbers outside 0 to 4 give null rather than the DEFAULT constant. For example,
            // fromValue(5) or fromValue(-1) returns null, so a caller that needs a fallback style
            // must substitute one itself.
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
