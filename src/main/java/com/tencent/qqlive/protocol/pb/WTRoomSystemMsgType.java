/*
 * Maps message-type numbers to enum constants and back for Wire. The numbers fall into three
 * blocks, 1000 to 1002, 2000 to 2008 and 3000 to 3002, plus 0 for unspecified. ADAPTER writes
 * getValue as a varint and reads it back with fromValue, and WTRoomSystemMsg's tag-5 msg_type
 * field goes through it.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomSystemMsgType implements WireEnum {
    WT_ROOM_SYSTEM_MSG_TYPE_UNSPECIFIED(0),
    WT_ROOM_SYSTEM_MSG_TYPE_TEXT_NORMAL(1000),
    WT_ROOM_SYSTEM_MSG_TYPE_TEXT_ACTION(1001),
    WT_ROOM_SYSTEM_MSG_TYPE_TEXT_JOINT(1002),
    WT_ROOM_SYSTEM_MSG_TYPE_FORBID_CHAT(2000),
    WT_ROOM_SYSTEM_MSG_TYPE_UNFORBID_CHAT(2001),
    WT_ROOM_SYSTEM_MSG_TYPE_FIRE_ROOM(2002),
    WT_ROOM_SYSTEM_MSG_TYPE_TICKET(2003),
    WT_ROOM_SYSTEM_MSG_TYPE_APPLE_ENTER(2004),
    WT_ROOM_SYSTEM_MSG_TYPE_PUNISH(2005),
    WT_ROOM_SYSTEM_MSG_TYPE_GUIDE_CARD(2006),
    WT_ROOM_SYSTEM_MSG_TYPE_ROOM_EVENT(2007),
    WT_ROOM_SYSTEM_MSG_TYPE_SKIN_GUIDE_CARD(2008),
    WT_ROOM_IM_MSG_TYPE_NORMAL_TEXT(3000),
    WT_ROOM_IM_MSG_TYPE_STICKER(3001),
    WT_ROOM_IM_MSG_TYPE_VOICE_CHAT(3002);

    public static final ProtoAdapter<WTRoomSystemMsgType> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomSystemMsgType.class);
    private final int value;

    private WTRoomSystemMsgType(int value) {
        this.value = value;
    }

    /**
     * First tests 0, 1002, 2002, 2004, 2007, 2008 and 3000 with nested ifs, and only then runs a
     * chain of switches for the other values. A number that matches nowhere, such as 1500 or 4000,
     * returns null.
     */
    public static WTRoomSystemMsgType fromValue(int value) {
        if (value != 0) {
            if (value != 1002) {
                if (value != 2002) {
                    if (value != 2004) {
                        if (value == 2007) {
                            return WT_ROOM_SYSTEM_MSG_TYPE_ROOM_EVENT;
                        }
                        if (value == 2008) {
                            return WT_ROOM_SYSTEM_MSG_TYPE_SKIN_GUIDE_CARD;
                        }
                        if (value != 3000) {
                            // Example: 2005 fails each earlier test, misses 1000 and 1001 here and
                            // 2000 and 2001 below, then matches case 2005 and returns PUNISH.
                            switch (value) {
                                case 1000:
                                    return WT_ROOM_SYSTEM_MSG_TYPE_TEXT_NORMAL;
                                case 1001:
                                    return WT_ROOM_SYSTEM_MSG_TYPE_TEXT_ACTION;
                                default:
                                    switch (value) {
                                        case 2000:
                                            return WT_ROOM_SYSTEM_MSG_TYPE_FORBID_CHAT;
                                        case 2001:
                                            return WT_ROOM_SYSTEM_MSG_TYPE_UNFORBID_CHAT;
                                        default:
                                            switch (value) {
                                                case 2003:
                                                    return WT_ROOM_SYSTEM_MSG_TYPE_TICKET;
                                                case 2004:
                                                    break;
                                                case 2005:
                                                    return WT_ROOM_SYSTEM_MSG_TYPE_PUNISH;
                                                case 2006:
                                                    return WT_ROOM_SYSTEM_MSG_TYPE_GUIDE_CARD;
                                                default:
                                                    // Last stop for 3001 and 3002. Any other number ends
                                                    // here as null, which WTRoomSystemMsg.decode stores
                                                    // as a tag-5 unknown field.
                                                    switch (value) {
                                                        case 3001:
                                                            return WT_ROOM_IM_MSG_TYPE_STICKER;
                                                        case 3002:
                                                            return WT_ROOM_IM_MSG_TYPE_VOICE_CHAT;
                                                        default:
                                                            return null;
                                                    }
                                            }
                                    }
                            }
                        } else {
                            return WT_ROOM_IM_MSG_TYPE_NORMAL_TEXT;
                        }
                    }
                    // Reached only for 2004, because every inner branch returns on its own.
                    return WT_ROOM_SYSTEM_MSG_TYPE_APPLE_ENTER;
                }
                // Reached only for 2002.
                return WT_ROOM_SYSTEM_MSG_TYPE_FIRE_ROOM;
            }
            // Reached only for 1002.
            return WT_ROOM_SYSTEM_MSG_TYPE_TEXT_JOINT;
        }
        // Reached only for 0.
        return WT_ROOM_SYSTEM_MSG_TYPE_UNSPECIFIED;
    }

    @Override // com.squareup.wire.WireEnum
    public int getValue() {
        return this.value;
    }
}
