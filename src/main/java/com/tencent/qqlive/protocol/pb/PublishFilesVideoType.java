/*
 * Gives the state of a published video as protobuf numbers 0 to 11. The states cover upload,
 * upload and transcode failure, the stages of review and originality review, old videos, business
 * videos and appeal videos. Unlike the other enums in this package, 0 names a real state
 * (uploading) and not an unspecified placeholder. fromValue and getValue convert between a state
 * and its int.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishFilesVideoType implements WireEnum {
    /**
     * 上传中
     */
    PUBLISHFILESVIDEO_TYPE_UPlOADING(0),

    /**
     * 上传失败
     */
    PUBLISFILESHVIDEO_TYPE_UPLOADFAILED(1),

    /**
     * 审核中
     */
    PUBLISHFILESVIDEO_TYPE_VERIFYING(2),

    /**
     * 审核失败
     */
    PUBLISHFILESVIDEO_TYPE_VERIFYFAILED(3),

    /**
     * 审核成功
     */
    PUBLISHFILESVIDEO_TYPE_VERIFYSUCCESS(4),

    /**
     * 老视频
     */
    PUBLISHFILESVIDEO_TYPE_OLDVIDEO(5),

    /**
     * 转码失败
     */
    PUBLISHFILESVIDEO_TYPE_ENCODE_FAILED(6),

    /**
     * 原创审核中
     */
    PUBLISHFILESVIDEO_TYPE_ORIGINAL_CHECKING(7),

    /**
     * 原创审核失败
     */
    PUBLISHFILESVIDEO_TYPE_ORIGINAL_FAILED(8),

    PUBLISHFILESVIDEO_TYPE_RELEASED(9),

    /**
     * 商务视频
     */
    PUBLISHFILESVIDEO_TYPE_BUSINESS_VIDEO(10),

    /**
     * 申诉视频
     */
    PUBLISHFILESVIDEO_TYPE_APPEAL_VIDEO(11);

    /**
     * Wire adapter built over this enum; it encodes a state as its getValue number.
     */
    public static final ProtoAdapter<PublishFilesVideoType> ADAPTER = ProtoAdapter.newEnumAdapter(PublishFilesVideoType.class);

    /**
     * Protobuf number given by each constant's declaration, unique across the twelve constants.
     */
    private final int value;

    PublishFilesVideoType(int value) {
        this.value = value;
    }

    /**
     * Switch over the unbroken range 0 to 11. For example, 3 gives
     * PUBLISHFILESVIDEO_TYPE_VERIFYFAILED, while 12 or -1 reaches default and returns null.
     */
    public static PublishFilesVideoType fromValue(int value) {
        switch (value) {
            case 0: return PUBLISHFILESVIDEO_TYPE_UPlOADING;
            case 1: return PUBLISFILESHVIDEO_TYPE_UPLOADFAILED;
            case 2: return PUBLISHFILESVIDEO_TYPE_VERIFYING;
            case 3: return PUBLISHFILESVIDEO_TYPE_VERIFYFAILED;
            case 4: return PUBLISHFILESVIDEO_TYPE_VERIFYSUCCESS;
            case 5: return PUBLISHFILESVIDEO_TYPE_OLDVIDEO;
            case 6: return PUBLISHFILESVIDEO_TYPE_ENCODE_FAILED;
            case 7: return PUBLISHFILESVIDEO_TYPE_ORIGINAL_CHECKING;
            case 8: return PUBLISHFILESVIDEO_TYPE_ORIGINAL_FAILED;
            // Value 9 maps to PUBLISHFILESVIDEO_TYPE_RELEASED, the one state declared without a
            // description.
            case 9: return PUBLISHFILESVIDEO_TYPE_RELEASED;
            case 10: return PUBLISHFILESVIDEO_TYPE_BUSINESS_VIDEO;
            case 11: return PUBLISHFILESVIDEO_TYPE_APPEAL_VIDEO;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
