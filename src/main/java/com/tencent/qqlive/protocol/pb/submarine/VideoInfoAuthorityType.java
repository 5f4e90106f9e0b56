/*
 * Maps four authority kinds to the protobuf numbers 0 to 3. getValue gives the number for encoding
 * and fromValue the constant for decoding, so the two must be kept in step whenever a constant is
 * added.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoInfoAuthorityType implements WireEnum {
    VIDEO_INFO_AUTHORITY_TYPE_DEFAULT(0),
    VIDEO_INFO_AUTHORITY_TYPE_NEEDPAY(1),
    VIDEO_INFO_AUTHORITY_TYPE_PAID(2),
    VIDEO_INFO_AUTHORITY_TYPE_FREE(3);

    /**
     * Wire's enum adapter uses the getValue and fromValue pair above as its number mapping.
     */
    public static final ProtoAdapter<VideoInfoAuthorityType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoInfoAuthorityType.class);
    private final int value;

    private VideoInfoAuthorityType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static VideoInfoAuthorityType fromValue(int value) {
        switch(value) {
        case 0:
            return VIDEO_INFO_AUTHORITY_TYPE_DEFAULT;
        case 1:
            return VIDEO_INFO_AUTHORITY_TYPE_NEEDPAY;
        case 2:
            return VIDEO_INFO_AUTHORITY_TYPE_PAID;
        case 3:
            return VIDEO_INFO_AUTHORITY_TYPE_FREE;
        // Any number of 4 or more, or a negative one, returns null rather than a constant.
        default:
            return null;
        }
    }
}
