/*
 * Protobuf enum of three more-info block styles with wire numbers 0, 1 and 2, plus its Wire
 * adapter; fromValue and getValue convert between constant and number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CPMoreInfoBlockStyleType implements WireEnum {
    CP_MORE_INFO_BLOCK_STYLE_TYPE_DEFAULT(0),
    CP_MORE_INFO_BLOCK_STYLE_TYPE_NORMAL(1),
    CP_MORE_INFO_BLOCK_STYLE_TYPE_MORE_COMMENT(2);
    
    public static final ProtoAdapter<CPMoreInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CPMoreInfoBlockStyleType.class);
    
    private final int value;
    
    private CPMoreInfoBlockStyleType(int value) {
        this.value = value;
    }
    
    /**
     * Checks 0, then 1, and any value other than 2 then yields null; fromValue(2) gives
     * MORE_COMMENT while fromValue(5) gives null.
     */
    public static CPMoreInfoBlockStyleType fromValue(int value) {
        if (value == 0) {
            return CP_MORE_INFO_BLOCK_STYLE_TYPE_DEFAULT;
        }
        if (value == 1) {
            return CP_MORE_INFO_BLOCK_STYLE_TYPE_NORMAL;
        }
        if (value != 2) {
            return null;
        }
        return CP_MORE_INFO_BLOCK_STYLE_TYPE_MORE_COMMENT;
    }
    
    public int getValue() {
        return this.value;
    }
}
