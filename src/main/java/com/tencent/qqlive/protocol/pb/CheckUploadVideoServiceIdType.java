/*
 * Maps the numeric values 0 to 6 used on the wire to named constants of a protocol-buffer enum.
 * ADAPTER reads and writes them, and fromValue resolves a number to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CheckUploadVideoServiceIdType implements WireEnum {
    CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_DEFAULT(0),

    CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_VIDEO_WRITE(1),

    CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_MEDIUM_VIDEO(2),

    CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_MATERIAL_EXPORT(3),

    CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_COMMUNITY_EXPORT(4),

    CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_TEXT_TRANSFER_EXPORT(5),

    CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_MERGE_ACCOUNT_CC(6);

    /**
     * Built on fromValue; a number with no constant makes decoding throw
     * ProtoAdapter.EnumConstantNotFoundException.
     */
    public static final ProtoAdapter<CheckUploadVideoServiceIdType> ADAPTER = ProtoAdapter.newEnumAdapter(CheckUploadVideoServiceIdType.class);

    private final int value;

    CheckUploadVideoServiceIdType(int value) {
        this.value = value;
    }

    /**
     * Explicit switch from wire number to constant; numbers outside 0 to 6 return null rather than
     * throwing.
     */
    public static CheckUploadVideoServiceIdType fromValue(int value) {
        switch (value) {
            case 0: return CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_DEFAULT;
            case 1: return CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_VIDEO_WRITE;
            case 2: return CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_MEDIUM_VIDEO;
            case 3: return CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_MATERIAL_EXPORT;
            case 4: return CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_COMMUNITY_EXPORT;
            case 5: return CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_TEXT_TRANSFER_EXPORT;
            case 6: return CHECK_UPLOAD_VIDEO_SERVICE_ID_TYPE_MERGE_ACCOUNT_CC;
            default: return null;
        }
    }

    /**
     * Returns the number written on the wire, which does not depend on declaration order.
     */
    @Override
    public int getValue() {
        return value;
    }
}
