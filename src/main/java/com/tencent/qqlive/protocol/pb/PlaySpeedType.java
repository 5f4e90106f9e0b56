/*
 * Maps the play speed type wire numbers 0, 1 and 2 to enum constants and back, so Wire's enum
 * adapter can encode and decode them as protobuf varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PlaySpeedType implements WireEnum {
    PLAY_SPEED_TYPE_NONE(0),
    PLAY_SPEED_TYPE_AI(1),
    PLAY_SPEED_TYPE_STAR(2);

    public static final ProtoAdapter<PlaySpeedType> ADAPTER = ProtoAdapter.newEnumAdapter(PlaySpeedType.class);
    private final int value;

    private PlaySpeedType(int value) {
        this.value = value;
    }

    /**
     * Any number other than 0 to 2, for example 5, returns null, which the adapter reports as a
     * decoding error.
     */
    public static PlaySpeedType fromValue(int value) {
        if (value == 0) {
            return PLAY_SPEED_TYPE_NONE;
        }
        if (value == 1) {
            return PLAY_SPEED_TYPE_AI;
        }
        if (value != 2) {
            return null;
        }
        return PLAY_SPEED_TYPE_STAR;
    }

    public int getValue() {
        return this.value;
    }
}
