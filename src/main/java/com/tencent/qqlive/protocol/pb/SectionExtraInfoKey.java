/*
 * Defines the numeric keys for section extra-info entries as a Wire protobuf enum. Each constant
 * carries its wire number, and getValue returns that number for encoding. fromValue maps a decoded
 * number back to a constant. ADAPTER is built from the class so that Wire reads and writes the
 * enum through these two methods.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SectionExtraInfoKey implements WireEnum {
    SECTION_EXTRA_KEY_UNSPECIFIED(0),

    SECTION_EXTRA_INFO_KEY_RIGHT_BLOCK(1),

    SECTION_EXTRA_INFO_KEY_IP_CAROUSEL_CONFIGURE(2),

    SECTION_EXTRA_INFO_KEY_CAROUSEL_CONFIGURE(3),

    SECTION_EXTRA_INFO_KEY_DETAIL_SECTION_INFO(1001),

    SECTION_EXTRA_INFO_KEY_DETAIL_IMMERSIVE_DATA_KEY(1002),

    SECTION_EXTRA_INFO_KEY_INNER_AD_RECOMMEND_BANNER(1003),

    SECTION_EXTRA_INFO_KEY_BIZ_UI_INFO(1004),

    SECTION_EXTRA_INFO_KEY_DOKI_MOVEMENT_INFO(2001);

    public static final ProtoAdapter<SectionExtraInfoKey> ADAPTER = ProtoAdapter.newEnumAdapter(SectionExtraInfoKey.class);
    private final int value;

    SectionExtraInfoKey(int value) {
        this.value = value;
    }

    /**
     * Works as a plain switch over the fixed numbers. Numbers in the gaps are not values, so 4 or
     * 1005 falls to default and returns null, and callers must handle that null.
     */
    public static SectionExtraInfoKey fromValue(int value) {
        switch (value) {
            case 0:
                return SECTION_EXTRA_KEY_UNSPECIFIED;
            case 1:
                return SECTION_EXTRA_INFO_KEY_RIGHT_BLOCK;
            case 2:
                return SECTION_EXTRA_INFO_KEY_IP_CAROUSEL_CONFIGURE;
            case 3:
                return SECTION_EXTRA_INFO_KEY_CAROUSEL_CONFIGURE;
            case 1001:
                return SECTION_EXTRA_INFO_KEY_DETAIL_SECTION_INFO;
            case 1002:
                return SECTION_EXTRA_INFO_KEY_DETAIL_IMMERSIVE_DATA_KEY;
            case 1003:
                return SECTION_EXTRA_INFO_KEY_INNER_AD_RECOMMEND_BANNER;
            case 1004:
                return SECTION_EXTRA_INFO_KEY_BIZ_UI_INFO;
            case 2001:
                return SECTION_EXTRA_INFO_KEY_DOKI_MOVEMENT_INFO;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
