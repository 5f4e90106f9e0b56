/*
 * Names the kinds of publish entrance, such as upload, shooting, templates, live, quick cut,
 * drafts and dubbing, by protobuf numbers 0 to 9. Messages carry the type as an int: fromValue
 * turns that int into a constant, and getValue turns a constant back into its int. For each of the
 * ten constants, the two methods undo each other.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishEntranceType implements WireEnum {
    PUBLISH_ENTRANCE_TYPE_UNSPECIFIED(0),

    /**
     * 上传视频
     */
    PUBLISH_ENTRANCE_TYPE_UPLOAD_VIDEO(1),

    /**
     * 拍摄
     */
    PUBLISH_ENTRANCE_TYPE_SHOOT(2),

    /**
     * 模版
     */
    PUBLISH_ENTRANCE_TYPE_VIDEO_MOULD(3),

    /**
     * 直播
     */
    PUBLISH_ENTRANCE_TYPE_LIVE(4),

    PUBLISH_ENTRANCE_TYPE_MATERIAL(5),

    /**
     * psg视频
     */
    PUBLISH_ENTRANCE_TYPE_PSG2VIDEO(6),

    /**
     * 快速剪辑
     */
    PUBLISH_ENTRANCE_TYPE_QUICK_CUT(7),

    /**
     * 草稿箱
     */
    PUBLISH_ENTRANCE_TYPE_DRAFT(8),

    /**
     * 配音
     */
    PUBLISH_ENTRANCE_TYPE_DUBBING(9);

    /**
     * Wire adapter built over this enum; it encodes a constant as its getValue number.
     */
    public static final ProtoAdapter<PublishEntranceType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishEntranceType.class);

    /**
     * Protobuf number set once by the constructor; each constant has a distinct number.
     */
    private final int value;

    PublishEntranceType(int value) {
        this.value = value;
    }

    /**
     * Resolves a wire number through a switch over the unbroken range 0 to 9. For example, 5 gives
     * PUBLISH_ENTRANCE_TYPE_MATERIAL, while 10 or any negative number falls to default and yields
     * null.
     */
    public static PublishEntranceType fromValue(int value) {
        switch (value) {
            case 0: return PUBLISH_ENTRANCE_TYPE_UNSPECIFIED;
            case 1: return PUBLISH_ENTRANCE_TYPE_UPLOAD_VIDEO;
            case 2: return PUBLISH_ENTRANCE_TYPE_SHOOT;
            case 3: return PUBLISH_ENTRANCE_TYPE_VIDEO_MOULD;
            case 4: return PUBLISH_ENTRANCE_TYPE_LIVE;
            case 5: return PUBLISH_ENTRANCE_TYPE_MATERIAL;
            case 6: return PUBLISH_ENTRANCE_TYPE_PSG2VIDEO;
            case 7: return PUBLISH_ENTRANCE_TYPE_QUICK_CUT;
            case 8: return PUBLISH_ENTRANCE_TYPE_DRAFT;
            case 9: return PUBLISH_ENTRANCE_TYPE_DUBBING;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
