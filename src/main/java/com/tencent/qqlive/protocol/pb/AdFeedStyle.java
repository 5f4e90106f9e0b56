package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * Each number is the protobuf wire value. Changing or reusing one would make existing encoded data
 * decode as a different style.
 */
public enum AdFeedStyle implements WireEnum {
    AD_FEED_STYLE_NONE(0),
    AD_FEED_STYLE_NORMAL(1),
    AD_FEED_STYLE_CORNER(2),
    AD_FEED_STYLE_SMALL_IMAGE(3),
    AD_FEED_STYLE_LIRT(4),
    AD_FEED_STYLE_TIBT(5),
    AD_FEED_STYLE_SHORT_NORMAL(6),
    AD_FEED_STYLE_SHORT_SMALL(7),
    AD_FEED_STYLE_SMALL_BRAND(8),
    AD_FEED_STYLE_SMALL_CORNER(9),
    AD_FEED_STYLE_LIRT_ADVANCED(10),
    AD_FEED_STYLE_IMMERSIVE(11),
    AD_FEED_STYLE_INS_NORMAL(12),
    AD_FEED_STYLE_INS_SMALL_IMAGE(13),
    AD_FEED_STYLE_INS_VERTICAL_VIDEO(14),
    AD_FEED_STYLE_HEADLINE_NORMAL(15),
    AD_FEED_STYLE_HEADLINE_INS(16);

    /**
     * Wire's reflective enum adapter decodes through fromValue, so any constant added above also
     * needs a case below.
     */
    public static final ProtoAdapter<AdFeedStyle> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedStyle.class);
    private final int value;

    private AdFeedStyle(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static AdFeedStyle fromValue(int value) {
        switch (value) {
            case 0:  return AD_FEED_STYLE_NONE;
            case 1:  return AD_FEED_STYLE_NORMAL;
            case 2:  return AD_FEED_STYLE_CORNER;
            case 3:  return AD_FEED_STYLE_SMALL_IMAGE;
            case 4:  return AD_FEED_STYLE_LIRT;
            case 5:  return AD_FEED_STYLE_TIBT;
            case 6:  return AD_FEED_STYLE_SHORT_NORMAL;
            case 7:  return AD_FEED_STYLE_SHORT_SMALL;
            case 8:  return AD_FEED_STYLE_SMALL_BRAND;
            case 9:  return AD_FEED_STYLE_SMALL_CORNER;
            case 10:  return AD_FEED_STYLE_LIRT_ADVANCED;
            case 11:  return AD_FEED_STYLE_IMMERSIVE;
            case 12:  return AD_FEED_STYLE_INS_NORMAL;
            case 13:  return AD_FEED_STYLE_INS_SMALL_IMAGE;
            case 14:  return AD_FEED_STYLE_INS_VERTICAL_VIDEO;
            case 15:  return AD_FEED_STYLE_HEADLINE_NORMAL;
            case 16:  return AD_FEED_STYLE_HEADLINE_INS;
            // Unknown numbers, such as ones added by a newer sender, map to null rather than
            // throwing, so callers must handle null.
            default: return null;
        }
    }
}
