/*
 * Maps a protobuf enum with one known number, 0, to its single constant; getValue gives the wire
 * number, and fromValue turns a number back into a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishFilesVideoFromType implements WireEnum {
    PUBLISHFILESVIDEO_FROMTYPE_MEDIASOURCE(0);

    public static final ProtoAdapter<PublishFilesVideoFromType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishFilesVideoFromType.class);
    private final int value;

    PublishFilesVideoFromType(int value) {
        this.value = value;
    }

    public static PublishFilesVideoFromType fromValue(int value) {
        switch (value) {
            case 0:
                return PUBLISHFILESVIDEO_FROMTYPE_MEDIASOURCE;
            // Any number other than 0 returns null, so callers must handle null for values this
            // enum does not know.
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
