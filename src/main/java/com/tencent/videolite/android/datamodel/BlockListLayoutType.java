/*
 * Lists eight layout kinds for a block list as enum constants, each tied to a fixed wire number
 * from 0 to 7. getValue gives the number that is encoded, and fromValue turns a decoded number
 * back into a constant, so each declared number must match its case in the switch.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BlockListLayoutType implements WireEnum {
    BLOCK_LIST_LAYOUT_TYPE_CAROUSEL(0),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL(1),
    BLOCK_LIST_LAYOUT_TYPE_TILE(2),
    BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL(3),
    BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX(4),
    BLOCK_LIST_LAYOUT_TYPE_STAGGERED(5),
    BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL(6),
    BLOCK_LIST_LAYOUT_TYPE_IP_CAROUSEL(7);

    /**
     * Enum codec built from this class, which reads and writes constants by their declared numbers
     * rather than their positions.
     */
    public static final ProtoAdapter<BlockListLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(BlockListLayoutType.class);

    private final int value;

    BlockListLayoutType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant through an explicit switch, so each case must agree
     * with the number in that constant's declaration; for example, 4 returns
     * BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX.
     */
    public static BlockListLayoutType fromValue(int value) {
        switch (value) {
            case 0: {
                return BLOCK_LIST_LAYOUT_TYPE_CAROUSEL;
            }
            case 1: {
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL;
            }
            case 2: {
                return BLOCK_LIST_LAYOUT_TYPE_TILE;
            }
            case 3: {
                return BLOCK_LIST_LAYOUT_TYPE_COMING_CAROUSEL;
            }
            case 4: {
                return BLOCK_LIST_LAYOUT_TYPE_LANDSCAPE_SCROLL_RIGHT_FIX;
            }
            case 5: {
                return BLOCK_LIST_LAYOUT_TYPE_STAGGERED;
            }
            case 6: {
                return BLOCK_LIST_LAYOUT_TYPE_MULTI_CAROUSEL;
            }
            case 7: {
                return BLOCK_LIST_LAYOUT_TYPE_IP_CAROUSEL;
            }
            // Any number outside 0 to 7, such as 8 or -1, returns null, so callers must check the
            // result.
            default: {
                return null;
            }
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
