/*
 * Lists the unset, allowed and disallowed screen-casting policy values with their protobuf numbers
 * 0 to 2, and exposes an adapter that encodes each constant as its number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoCastPolicy implements WireEnum {

    /**
     * 非法值
     */
    VIDEO_CAST_POLICY_UNSPECIFIED(0),

    /**
     * 允许投屏
     */
    VIDEO_CAST_POLICY_ALLOW(1),

    /**
     * 不允许投屏
     */
    VIDEO_CAST_POLICY_DISALLOW(2);

    public static final ProtoAdapter<VideoCastPolicy> ADAPTER = ProtoAdapter.newEnumAdapter(VideoCastPolicy.class);

    private final int value;

    private VideoCastPolicy(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VideoCastPolicy fromValue(int value) {
        // The adapter from newEnumAdapter maps numbers back through this method, so a number
        // outside 0 to 2 returns null and makes decoding throw EnumConstantNotFoundException.
        switch (value) {
            case 0: return VIDEO_CAST_POLICY_UNSPECIFIED;
            case 1: return VIDEO_CAST_POLICY_ALLOW;
            case 2: return VIDEO_CAST_POLICY_DISALLOW;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
