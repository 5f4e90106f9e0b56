/*
 * Maps the wire integer 0 to the only constant of a protobuf enum, and ADAPTER reads and writes
 * the enum by that number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PageFloatAdResourceType implements WireEnum {
    PAGE_FLOAT_AD_RESOURCE_TYPE_UNSPECIFIED(0);

    public static final ProtoAdapter<PageFloatAdResourceType> ADAPTER = ProtoAdapter.newEnumAdapter(PageFloatAdResourceType.class);
    private final int value;

    PageFloatAdResourceType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 returns null, so callers must handle values that this enum does not
     * list.
     */
    public static PageFloatAdResourceType fromValue(int value) {
        switch (value) {
            case 0:
                return PAGE_FLOAT_AD_RESOURCE_TYPE_UNSPECIFIED;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
