/*
 * Protobuf enum of three constants numbered 0 to 2; getValue gives a constant's number, fromValue
 * maps a number back to a constant, and ADAPTER is built from this class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoSequentPlayUiType implements WireEnum {
    VIDEO_SEQUENT_PLAY_UI_TYPE_UNSPECIFIED(0),
    VIDEO_SEQUENT_PLAY_UI_TYPE_CENTER_FOCUS(1),
    VIDEO_SEQUENT_PLAY_UI_TYPE_TOP_FLOAT(2);

    public static final ProtoAdapter<VideoSequentPlayUiType> ADAPTER = ProtoAdapter.newEnumAdapter(VideoSequentPlayUiType.class);
    private final int value;

    private VideoSequentPlayUiType(int value) {
        this.value = value;
    }

    /**
     * Returns null for any number outside 0 to 2, such as 3, so callers must check the result
     * before use.
     */
    public static VideoSequentPlayUiType fromValue(int value) {
        switch(value) {
            case 0:
                return VIDEO_SEQUENT_PLAY_UI_TYPE_UNSPECIFIED;
            case 1:
                return VIDEO_SEQUENT_PLAY_UI_TYPE_CENTER_FOCUS;
            case 2:
                return VIDEO_SEQUENT_PLAY_UI_TYPE_TOP_FLOAT;
            default:
                return null;
        }
    }

    public int getValue() {
        return this.value;
    }
}
