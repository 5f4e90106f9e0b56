/*
 * Defines the wire enum of keys for extra data on an immersive video entry, and each constant
 * carries the fixed integer that goes on the wire. getValue gives that integer to the Wire runtime
 * when encoding, and fromValue maps a received integer back to its constant. ADAPTER is the
 * protobuf adapter that message fields of this type are read and written through.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImmersiveVideoInfoExtraKey implements WireEnum {
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_UNSPECIFIED(0),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_CIRCLEFEEDKEY(1),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_VIDEO_COLLECTION(2),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_COMMENT_PUBLISH_LOTTIE(3),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_FLOAT_COLLECTION_CARD(4),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_FLOAT_HOT_LIST_CARD(5),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_SHOW_TIME_LOCATION_INFO(6),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_TIME_LOCATION_INFO(7),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_OPEN_USER_PAGE_OR_CREATOR_PAGE(8),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_VIDEO_TOPIC_INFO(9),
    IMMERSIVE_VIDEO_EXTRA_DATAKEY_FLOAT_TOPIC_CARD(10);
    
    public static final ProtoAdapter<ImmersiveVideoInfoExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(ImmersiveVideoInfoExtraKey.class);
    
    /**
     * Wire number set once by the constructor; this number, not ordinal(), is what gets encoded,
     * so reordering the constants is harmless but changing a number makes already encoded data
     * read as a different key.
     */
    private final int value;
    
    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
    
    private ImmersiveVideoInfoExtraKey(int value) {
        this.value = value;
    }
    
    /**
     * Checks 0 through 10 in turn; any other number, negative ones included, yields null rather
     * than an exception, so fromValue(10) returns the float topic card key while fromValue(11)
     * returns null and callers must handle that.
     */
    public static ImmersiveVideoInfoExtraKey fromValue(int value) {
        if (value == 0) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_UNSPECIFIED;
        }
        if (value == 1) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_CIRCLEFEEDKEY;
        }
        if (value == 2) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_VIDEO_COLLECTION;
        }
        if (value == 3) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_COMMENT_PUBLISH_LOTTIE;
        }
        if (value == 4) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_FLOAT_COLLECTION_CARD;
        }
        if (value == 5) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_FLOAT_HOT_LIST_CARD;
        }
        if (value == 6) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_SHOW_TIME_LOCATION_INFO;
        }
        if (value == 7) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_TIME_LOCATION_INFO;
        }
        if (value == 8) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_OPEN_USER_PAGE_OR_CREATOR_PAGE;
        }
        if (value == 9) {
            return IMMERSIVE_VIDEO_EXTRA_DATAKEY_VIDEO_TOPIC_INFO;
        }
        if (value != 10) {
            return null;
        }
        return IMMERSIVE_VIDEO_EXTRA_DATAKEY_FLOAT_TOPIC_CARD;
    }
}
