/*
 * Maps the integer codes of a toast category to enum constants for Wire, which reads and writes
 * each constant through getValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VIPToastType implements WireEnum {
    TYPE_UN_KNOW(0),

    TYPE_LIVE_PLAY(1),

    TYPE_GAME_PLAY_BACK(2),

    TYPE_LIVE_MULTI_CAMERA(3),

    /**
     * 直播英语解说
     */
    TYPE_ENGLISH_COMMENTARY(4),

    TYPE_DEFINITION_BD(5),

    TYPE_DEFINITION_HDR107(6),

    /**
     * 回看
     */
    TYPE_LIVE_BACK(7);

    public static final ProtoAdapter<VIPToastType> ADAPTER = ProtoAdapter.newEnumAdapter(VIPToastType.class);

    private final int value;

    private VIPToastType(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static VIPToastType fromValue(int value) {
        // Codes outside 0 to 7 return null rather than TYPE_UN_KNOW, so callers must handle null
        // separately from code 0.
        switch (value) {
            case 0: return TYPE_UN_KNOW;
            case 1: return TYPE_LIVE_PLAY;
            case 2: return TYPE_GAME_PLAY_BACK;
            case 3: return TYPE_LIVE_MULTI_CAMERA;
            case 4: return TYPE_ENGLISH_COMMENTARY;
            case 5: return TYPE_DEFINITION_BD;
            case 6: return TYPE_DEFINITION_HDR107;
            case 7: return TYPE_LIVE_BACK;
            default: return null;
        }
    }

    @Override
    public int getValue() {
        // This is the wire number, which is set apart from ordinal(); here each constant's number
        // happens to equal its position.
        return value;
    }
}
