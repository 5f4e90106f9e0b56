/*
 * Wire enum with one constant, number 0, plus an ADAPTER that converts between that number and the
 * constant.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MoreOperationTitleBlockStyleType implements WireEnum {
    MORE_OPERATION_TITLE_BLOCK_STYLE_TYPE_DEFAULT(0);
    
    public static final ProtoAdapter<MoreOperationTitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(MoreOperationTitleBlockStyleType.class);
    private final int value;

    private MoreOperationTitleBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Only 0 maps to a constant; every other number returns null rather than throwing.
     */
    public static MoreOperationTitleBlockStyleType fromValue(int value) {
        if (value != 0) {
            return null;
        }
        return MORE_OPERATION_TITLE_BLOCK_STYLE_TYPE_DEFAULT;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
