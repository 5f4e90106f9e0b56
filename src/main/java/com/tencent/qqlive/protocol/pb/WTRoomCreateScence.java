/*
 * Lists the scenes in which a room can be created, each with a fixed wire number from 0 to 6, and
 * supplies the Wire adapter used for the room message's create_scene field.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 房间创建的场景
 */
public enum WTRoomCreateScence implements WireEnum {
  WT_ROOM_CREATE_SCENCE_NULL(0),

  WT_ROOM_CREATE_SCENCE_HOME(1),

  WT_ROOM_CREATE_SCENCE_HALL(2),

  WT_ROOM_CREATE_SCENCE_CODE(3),

  WT_ROOM_CREATE_SCENCE_PLAY(4),

  WT_ROOM_CREATE_SCENCE_USER(5),

  WT_ROOM_CREATE_SCENCE_OPERATOR(6);

  public static final ProtoAdapter<WTRoomCreateScence> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomCreateScence.class);

  private final int value;

  private WTRoomCreateScence(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static WTRoomCreateScence fromValue(int value) {
    // Anything outside 0–6 returns null; the room message's decoder then keeps such a value as an
    // unknown field instead of failing.
    switch (value) {
      case 0: return WT_ROOM_CREATE_SCENCE_NULL;
      case 1: return WT_ROOM_CREATE_SCENCE_HOME;
      case 2: return WT_ROOM_CREATE_SCENCE_HALL;
      case 3: return WT_ROOM_CREATE_SCENCE_CODE;
      case 4: return WT_ROOM_CREATE_SCENCE_PLAY;
      case 5: return WT_ROOM_CREATE_SCENCE_USER;
      case 6: return WT_ROOM_CREATE_SCENCE_OPERATOR;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
