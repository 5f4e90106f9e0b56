/*
 * Numbers the keys of the extra data on a published-file list, namely a forbidden flag and total
 * and visible video counts, so protobuf messages can hold them as ints. The two methods convert
 * between the key and its int.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishFilesExtraKey implements WireEnum {
    PUBLISH_FILES_EXTRA_KEY_UNSPECIFIED(0),

    /**
     * 禁用
     */
    PUBLISH_FILES_EXTRA_KEY_FORBIDDEN(1),

    /**
     * 视频总计数
     */
    PUBLISH_FILES_EXTRA_KEY_TOTAL_VIDEO_COUNT(2),

    /**
     * 视频可见计数
     */
    PUBLISH_FILES_EXTRA_KEY_VISABLE_VIDEO_COUNT(3);

    public static final ProtoAdapter<PublishFilesExtraKey> ADAPTER = ProtoAdapter.newEnumAdapter(PublishFilesExtraKey.class);

    private final int value;

    PublishFilesExtraKey(int value) {
        this.value = value;
    }

    /**
     * Switch over 0 to 3; any other number, such as 4, returns null.
     */
    public static PublishFilesExtraKey fromValue(int value) {
        switch (value) {
            case 0: return PUBLISH_FILES_EXTRA_KEY_UNSPECIFIED;
            case 1: return PUBLISH_FILES_EXTRA_KEY_FORBIDDEN;
            case 2: return PUBLISH_FILES_EXTRA_KEY_TOTAL_VIDEO_COUNT;
            case 3: return PUBLISH_FILES_EXTRA_KEY_VISABLE_VIDEO_COUNT;
            default: return null;
        }
    }

    /**
     * Returns the constructor's number, which the Wire adapter writes to the wire.
     */
    @Override
    public int getValue() {
        return value;
    }
}
