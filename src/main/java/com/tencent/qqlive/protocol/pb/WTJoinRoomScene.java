/*
 * Gives the three join-scene constants the protobuf enum numbers 0, 1 and 2. ADAPTER reads and
 * writes them by number, and getValue returns a constant's number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTJoinRoomScene implements WireEnum {
  WT_JOIN_SCENE_UN_KNOWN(0),

  WT_JOIN_SCENE_PUBLIC(1),

  WT_JOIN_SCENE_PRIVATE(2);

  public static final ProtoAdapter<WTJoinRoomScene> ADAPTER = ProtoAdapter.newEnumAdapter(WTJoinRoomScene.class);

  private final int value;

  private WTJoinRoomScene(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static WTJoinRoomScene fromValue(int value) {
    // Reverse lookup by number: a number outside 0 to 2, such as 3 or -1, returns null.
    switch (value) {
      case 0: return WT_JOIN_SCENE_UN_KNOWN;
      case 1: return WT_JOIN_SCENE_PUBLIC;
      case 2: return WT_JOIN_SCENE_PRIVATE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
