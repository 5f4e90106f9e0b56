/*
 * Enumerates block style types used in protocol messages, each bound to a wire number from 0 to 2.
 * fromValue and getValue convert between numbers and constants for the adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum MoreTitlePosterBlockStyleType implements WireEnum {
    MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
    MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_LONG_VIDEO_8655(1),
    MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_MIDDLE_VIDEO_8655(2);

    public static final ProtoAdapter<MoreTitlePosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(MoreTitlePosterBlockStyleType.class);

    private final int value;

    private MoreTitlePosterBlockStyleType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 2, so an unrecognized style number decodes to no
     * constant.
     */
    public static MoreTitlePosterBlockStyleType fromValue(int value) {
        if (value == 0) {
            return MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_LONG_VIDEO_8655;
        }
        if (value != 2) {
            return null;
        }
        return MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_MIDDLE_VIDEO_8655;
    }

    /**
     * Here the wire number equals the ordinal only because the constants are declared in order
     * starting from 0.
     */
    public int getValue() {
        return this.value;
    }
}
