/*
 * Converts the wire numbers 0 to 4 for a block relation state into constants and back; fromValue
 * decodes, getValue encodes, and ADAPTER uses both.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockStatus implements WireEnum {
    BLOCK_STATUS_UNSPECIFIED(0),
    BLOCK_STATUS_NONE(1),
    BLOCK_STATUS_BLOCKED(2),
    BLOCK_STATUS_BE_BLOCKED(3),
    BLOCK_STATUS_EACH(4);
    
    public static final ProtoAdapter<BlockStatus> ADAPTER = ProtoAdapter.newEnumAdapter(BlockStatus.class);
    private final int value;
    
    BlockStatus(int value) {
        this.value = value;
    }
    
    /**
     * Peels off one number per level of the nested checks; 3 falls through the first three tests
     * and returns BLOCK_STATUS_BE_BLOCKED.
     */
    public static BlockStatus fromValue(int value) {
        if (value != 0) {
            if (value != 1) {
                if (value != 2) {
                    if (value != 3) {
                        if (value != 4) {
                            // Any number other than 0 to 4 yields null, which callers must handle.
                            return null;
                        }
                        return BLOCK_STATUS_EACH;
                    }
                    return BLOCK_STATUS_BE_BLOCKED;
                }
                return BLOCK_STATUS_BLOCKED;
            }
            return BLOCK_STATUS_NONE;
        }
        return BLOCK_STATUS_UNSPECIFIED;
    }
    
    @Override
    public int getValue() {
        return this.value;
    }
}
