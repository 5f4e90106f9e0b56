/*
 * Wire enum of cover video categories that maps each constant to its int32 code, 0 to 5. ADAPTER
 * encodes a constant as that code. fromValue turns a code back into a constant and gives null for
 * any code outside that range.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 封面视频分类
 */
public enum PublishCoverType implements WireEnum {
    PUBLISH_COVER_TYPE_UNKNOWN(0),

    /**
     * 微动态视频
     */
    PUBLISH_COVER_TYPE_SMALLSHOW(1),

    /**
     * 戳一下视频
     */
    PUBLISH_COVER_TYPE_MINIPLAY(2),

    /**
     * 知识号视频
     */
    PUBLISH_COVER_TYPE_KNOWLEDGE(3),

    /**
     * 创作者视频
     */
    PUBLISH_COVER_TYPE_CREATIVE(4),

    /**
     * 聊天视频
     */
    PUBLISH_COVER_TYPE_TALKSHOW(5);

    /**
     * Built by reflection over this enum class, relying on getValue for encoding and on fromValue
     * for decoding.
     */
    public static final ProtoAdapter<PublishCoverType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishCoverType.class);

    private final int value;

    private PublishCoverType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PublishCoverType fromValue(int value) {
        // Codes above 5 or below 0 return null, so callers must check the result, whereas 0
        // returns the UNKNOWN constant.
        switch (value) {
            case 0: return PUBLISH_COVER_TYPE_UNKNOWN;
            case 1: return PUBLISH_COVER_TYPE_SMALLSHOW;
            case 2: return PUBLISH_COVER_TYPE_MINIPLAY;
            case 3: return PUBLISH_COVER_TYPE_KNOWLEDGE;
            case 4: return PUBLISH_COVER_TYPE_CREATIVE;
            case 5: return PUBLISH_COVER_TYPE_TALKSHOW;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
