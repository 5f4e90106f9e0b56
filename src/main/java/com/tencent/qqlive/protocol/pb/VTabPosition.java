/*
 * Enumerates four tab positions, with protobuf numbers 0 to 3, for use in Wire messages.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VTabPosition implements WireEnum {
  POSITION_DEFAULT(0),

  POSITION_VGRIL(1),

  POSITION_FLOAT_BUTTON(2),

  POSITION_FLOAT_WINDOW(3);

  public static final ProtoAdapter<VTabPosition> ADAPTER = ProtoAdapter.newEnumAdapter(VTabPosition.class);

  private final int value;

  VTabPosition(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a protobuf number back to its constant; any number outside 0 to 3, such as 4, gives null.
   */
  public static VTabPosition fromValue(int value) {
    switch (value) {
      case 0: return POSITION_DEFAULT;
      case 1: return POSITION_VGRIL;
      case 2: return POSITION_FLOAT_BUTTON;
      case 3: return POSITION_FLOAT_WINDOW;
      default: return null;
    }
  }
}
