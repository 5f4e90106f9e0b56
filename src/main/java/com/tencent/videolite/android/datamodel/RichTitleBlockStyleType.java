/*
 * Lists three rich title block styles with wire numbers 0, 1 and 2; the Wire enum adapter writes
 * each constant as getValue() and reads numbers back into constants.
 */
package com.tencent.videolite.android.datamodel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum RichTitleBlockStyleType implements WireEnum {
    Rich_TITLE_BLOCK_STYLE_TYPE_ALL(0),
    Rich_TITLE_BLOCK_STYLE_TYPE_NO_LEFT(1),
    Rich_TITLE_BLOCK_STYLE_TYPE_HOT_RECOMMEND(2);

    public static final ProtoAdapter<RichTitleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(RichTitleBlockStyleType.class);
    private final int value;

    private RichTitleBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0, 1 or 2 gives null, so callers must handle an unrecognised style.
     */
    public static RichTitleBlockStyleType fromValue(int value) {
        switch(value) {
            case 0:
                return Rich_TITLE_BLOCK_STYLE_TYPE_ALL;
            case 1:
                return Rich_TITLE_BLOCK_STYLE_TYPE_NO_LEFT;
            case 2:
                return Rich_TITLE_BLOCK_STYLE_TYPE_HOT_RECOMMEND;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
