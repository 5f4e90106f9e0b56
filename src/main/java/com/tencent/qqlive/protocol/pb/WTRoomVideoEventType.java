/*
 * Maps the six room video event codes 0 to 5 to enum constants: none, start playing, seek, pause,
 * play and switch video. ADAPTER writes getValue as the wire number and reads numbers back into
 * constants.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomVideoEventType implements WireEnum {
    WT_ROOM_VIDEO_EVENT_TYPE_NULL(0),
    WT_ROOM_VIDEO_EVENT_TYPE_START_PLAYING(1),
    WT_ROOM_VIDEO_EVENT_TYPE_SEEK(2),
    WT_ROOM_VIDEO_EVENT_TYPE_PAUSE(3),
    WT_ROOM_VIDEO_EVENT_TYPE_PLAY(4),
    WT_ROOM_VIDEO_EVENT_TYPE_SWITCH_VIDEO(5);
    
    public static final ProtoAdapter<WTRoomVideoEventType> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomVideoEventType.class);
    private final int value;
    
    private WTRoomVideoEventType(int value) {
        this.value = value;
    }
    
    /**
     * Tests the codes one by one in ascending order. Any code outside 0 to 5 returns null instead
     * of throwing, so a caller given an unlisted code must handle the missing constant.
     */
    public static WTRoomVideoEventType fromValue(int value) {
        if (value == 0) {
            return WT_ROOM_VIDEO_EVENT_TYPE_NULL;
        }
        if (value == 1) {
            return WT_ROOM_VIDEO_EVENT_TYPE_START_PLAYING;
        }
        if (value == 2) {
            return WT_ROOM_VIDEO_EVENT_TYPE_SEEK;
        }
        if (value == 3) {
            return WT_ROOM_VIDEO_EVENT_TYPE_PAUSE;
        }
        if (value == 4) {
            return WT_ROOM_VIDEO_EVENT_TYPE_PLAY;
        }
        if (value != 5) {
            return null;
        }
        return WT_ROOM_VIDEO_EVENT_TYPE_SWITCH_VIDEO;
    }
    
    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
