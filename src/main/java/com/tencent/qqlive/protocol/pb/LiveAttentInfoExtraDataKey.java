/*
 * Maps the integer keys for extra data attached to live follow info to named constants, each with
 * a fixed wire number. fromValue turns a number into a constant, getValue turns a constant back
 * into its number, and ADAPTER reads and writes the enum in protobuf form.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveAttentInfoExtraDataKey implements WireEnum {
    LIVE_ATTENT_INFO_EXTRA_DATA_KEY_UNSPECIFIED(0),

    /**
     * 显式的取消关注按钮标题
     */
    LIVE_ATTENT_INFO_EXTRA_DATA_KEY_EXPLICIT_UNATTENT_TITLE(1),

    /**
     * 引导关注描述文字
     */
    LIVE_ATTENT_INFO_EXTRA_DATA_KEY_GUID_DESC(2),

    /**
     * 引导关注按钮倒计时
     */
    LIVE_ATTENT_INFO_EXTRA_DATA_KEY_GUID_COUNTDOWN(3),

    LIVE_ATTENT_INFO_EXTRA_DATA_KEY_GUID_CLOSE_COUNTDOWN(4),

    /**
     * 显式的取消关注按钮icon
     */
    LIVE_ATTENT_INFO_EXTRA_DATA_KEY_EXPLICIT_UNATTENT_ICON(5);

    /**
     * Shared Wire adapter that message adapters use to encode and decode this enum as a varint on
     * the wire.
     */
    public static final ProtoAdapter<LiveAttentInfoExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(LiveAttentInfoExtraDataKey.class);

    private final int value;

    LiveAttentInfoExtraDataKey(int value) {
        this.value = value;
    }

    /**
     * Unknown numbers return null instead of throwing, so callers must check the result; for
     * example fromValue(5) gives the explicit unfollow icon key, while fromValue(6) or
     * fromValue(-1) gives null.
     */
    public static LiveAttentInfoExtraDataKey fromValue(int value) {
        switch (value) {
            case 0:
                return LIVE_ATTENT_INFO_EXTRA_DATA_KEY_UNSPECIFIED;
            case 1:
                return LIVE_ATTENT_INFO_EXTRA_DATA_KEY_EXPLICIT_UNATTENT_TITLE;
            case 2:
                return LIVE_ATTENT_INFO_EXTRA_DATA_KEY_GUID_DESC;
            case 3:
                return LIVE_ATTENT_INFO_EXTRA_DATA_KEY_GUID_COUNTDOWN;
            case 4:
                return LIVE_ATTENT_INFO_EXTRA_DATA_KEY_GUID_CLOSE_COUNTDOWN;
            case 5:
                return LIVE_ATTENT_INFO_EXTRA_DATA_KEY_EXPLICIT_UNATTENT_ICON;
            default:
                return null;
        }
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
