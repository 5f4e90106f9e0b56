/*
 * Wire enum of cover module kinds that maps each constant to its int32 code, 0 to 4. ADAPTER
 * encodes a constant as that code. fromValue turns a code back into a constant and gives null for
 * any code outside that range.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishCoverModuleType implements WireEnum {
    PUBLISH_COVER_MODULE_TYPE_UNKNOWN(0),

    /**
     * 封面图
     */
    PUBLISH_COVER_MODULE_TYPE_COVER_IMAGE(1),

    /**
     * 封面标题
     */
    PUBLISH_COVER_MODULE_TYPE_TITLE(2),

    /**
     * 封面描述
     */
    PUBLISH_COVER_MODULE_TYPE_DESC(3),

    /**
     * 封面类型
     */
    PUBLISH_COVER_MODULE_TYPE_COVER_TYPE(4);

    /**
     * Built by reflection over this enum class, relying on getValue for encoding and on fromValue
     * for decoding.
     */
    public static final ProtoAdapter<PublishCoverModuleType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishCoverModuleType.class);

    private final int value;

    private PublishCoverModuleType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static PublishCoverModuleType fromValue(int value) {
        // Any code not listed, such as 5 or -1, yields null, so callers must check the result; 0
        // maps to the UNKNOWN constant instead.
        switch (value) {
            case 0: return PUBLISH_COVER_MODULE_TYPE_UNKNOWN;
            case 1: return PUBLISH_COVER_MODULE_TYPE_COVER_IMAGE;
            case 2: return PUBLISH_COVER_MODULE_TYPE_TITLE;
            case 3: return PUBLISH_COVER_MODULE_TYPE_DESC;
            case 4: return PUBLISH_COVER_MODULE_TYPE_COVER_TYPE;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
