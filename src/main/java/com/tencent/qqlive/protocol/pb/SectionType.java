/*
 * Wire protobuf enum for section types that pairs each constant with its wire number. getValue and
 * fromValue convert in each direction, and ADAPTER relies on them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionType implements WireEnum {
    SECTION_TYPE_SINGLE_BLOCK(0),

    SECTION_TYPE_BLOCK_LIST(1),

    SECTION_TYPE_JCE_CUSTOM(100001),

    SECTION_TYPE_COLLECTION_BLOCKS(100002);

    public static final ProtoAdapter<SectionType> ADAPTER = ProtoAdapter.newEnumAdapter(SectionType.class);
    private final int value;

    SectionType(int value) {
        this.value = value;
    }

    /**
     * Only 0, 1, 100001 and 100002 map to constants. Any other number, such as 2, yields null
     * rather than an exception.
     */
    public static SectionType fromValue(int value) {
        switch (value) {
            case 0:
                return SECTION_TYPE_SINGLE_BLOCK;
            case 1:
                return SECTION_TYPE_BLOCK_LIST;
            case 100001:
                return SECTION_TYPE_JCE_CUSTOM;
            case 100002:
                return SECTION_TYPE_COLLECTION_BLOCKS;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
