/*
 * Names three record scenes as protobuf enum constants, each carrying the integer written on the
 * wire, with ADAPTER and fromValue converting between number and constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum KVRecordSceneType implements WireEnum {
    SCENE_VIDEO_LONG(0),
    SCENE_VIDEO_SHORT(1),
    SCENE_ALL(2);

    public static final ProtoAdapter<KVRecordSceneType> ADAPTER = ProtoAdapter.newEnumAdapter(KVRecordSceneType.class);
    private final int value;

    private KVRecordSceneType(int value) {
        this.value = value;
    }

    /**
     * Maps a wire number back to its constant; any number other than 0, 1 or 2, such as 3 or -1,
     * yields null instead of throwing.
     */
    public static KVRecordSceneType fromValue(int value) {
        if (value == 0) {
            return SCENE_VIDEO_LONG;
        }
        if (value == 1) {
            return SCENE_VIDEO_SHORT;
        }
        if (value != 2) {
            return null;
        }
        return SCENE_ALL;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
