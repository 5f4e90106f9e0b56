/*
 * Lists the numeric keys for chat-room extra data and maps each one to and from its protobuf
 * integer through a Wire enum adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveChatroomExtraDataKey implements WireEnum {
  /**
   * 未定义
   */
  LIVE_CHAT_ROOM_EXTRA_DATA_KEY_UNSPECIFIED(0),

  LIVE_CHAT_ROOM_EXTRA_DATA_KEY_ACTION(1),

  LIVE_CHAT_ROOM_EXTRA_DATA_KEY_TICKET(2),

  LIVE_CHAT_ROOM_EXTRA_DATA_KEY_GUIDE_CARD(3);

  public static final ProtoAdapter<LiveChatroomExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(LiveChatroomExtraDataKey.class);

  private final int value;

  private LiveChatroomExtraDataKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LiveChatroomExtraDataKey fromValue(int value) {
    // A number without a constant, such as 4 or -1, gives null, so callers must handle an
    // unrecognised key.
    switch (value) {
      case 0: return LIVE_CHAT_ROOM_EXTRA_DATA_KEY_UNSPECIFIED;
      case 1: return LIVE_CHAT_ROOM_EXTRA_DATA_KEY_ACTION;
      case 2: return LIVE_CHAT_ROOM_EXTRA_DATA_KEY_TICKET;
      case 3: return LIVE_CHAT_ROOM_EXTRA_DATA_KEY_GUIDE_CARD;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // This is the number written on the wire, for example 3 for
    // LIVE_CHAT_ROOM_EXTRA_DATA_KEY_GUIDE_CARD.
    return value;
  }
}
