/*
 * Wire enum with a single constant numbered 0; ADAPTER encodes a constant as its getValue number,
 * and fromValue maps a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PlayerRightControlBarStyle implements WireEnum {
    PLAYER_RIGHT_CONTROL_BAR_UNSPECIFIED(0);

    public static final ProtoAdapter<PlayerRightControlBarStyle> ADAPTER = ProtoAdapter.newEnumAdapter(PlayerRightControlBarStyle.class);
    private final int value;

    PlayerRightControlBarStyle(int value) {
        this.value = value;
    }

    public static PlayerRightControlBarStyle fromValue(int value) {
        switch (value) {
            case 0:
                return PLAYER_RIGHT_CONTROL_BAR_UNSPECIFIED;
            default:
                // Any number other than 0 yields null rather than an exception, so callers must
                // check the result.
                return null;
        }
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
