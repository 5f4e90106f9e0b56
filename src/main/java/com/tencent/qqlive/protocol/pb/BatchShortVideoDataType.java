/*
 * Lists three short-video data types with wire numbers 0, 1 and 2. getValue gives the number used
 * when encoding, fromValue maps a number back, and ADAPTER reads and writes the enum as a protobuf
 * varint.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum BatchShortVideoDataType implements WireEnum {
    BATCH_SHORT_VIDEO_DATA_TYPE_UNSPECIFIED(0),
    BATCH_SHORT_VIDEO_DATA_TYPE_IMMERSIVE(1),
    BATCH_SHORT_VIDEO_DATA_TYPE_YOUTUBE(2);
    
    public static final ProtoAdapter<BatchShortVideoDataType> ADAPTER = ProtoAdapter.newEnumAdapter(BatchShortVideoDataType.class);
    private final int value;

    BatchShortVideoDataType(int value) {
        this.value = value;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }

    public static BatchShortVideoDataType fromValue(int value) {
        if (value == 0) {
            return BATCH_SHORT_VIDEO_DATA_TYPE_UNSPECIFIED;
        }
        if (value == 1) {
            return BATCH_SHORT_VIDEO_DATA_TYPE_IMMERSIVE;
        }
        // Any number other than 0, 1 or 2 returns null rather than throwing, so callers must
        // handle a null result.
        if (value != 2) {
            return null;
        }
        return BATCH_SHORT_VIDEO_DATA_TYPE_YOUTUBE;
    }
}
