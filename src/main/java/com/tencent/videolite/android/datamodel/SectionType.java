/*
 * Lists the section kinds a SectionStyle can carry, each tied to a wire number: 0, 1 or 100001.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionType implements WireEnum {
    SECTION_TYPE_SINGLE_BLOCK(0),
    SECTION_TYPE_BLOCK_LIST(1),
    SECTION_TYPE_JCE_CUSTOM(100001);

    public static final ProtoAdapter<SectionType> ADAPTER = ProtoAdapter.newEnumAdapter(SectionType.class);
    private final int value;

    SectionType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Maps a wire number back to its constant. Any other number returns null, which the enum
     * adapter reports as an unknown constant.
     */
    public static SectionType fromValue(int value) {
        switch (value) {
            case 0:
                return SECTION_TYPE_SINGLE_BLOCK;
            case 1:
                return SECTION_TYPE_BLOCK_LIST;
            default:
                switch (value) {
                    case 100001:
                        return SECTION_TYPE_JCE_CUSTOM;
                    default:
                        return null;
                }
        }
    }
}
