/*
 * Protobuf enum of seven constants numbered 0 to 6; getValue gives a constant's wire number,
 * fromValue maps a number back, and ADAPTER encodes and decodes the constants as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum STATUS implements WireEnum {
  DEFAULT(0),

  LIMITED_HEICHAN(1),

  LIMITED_NORMALLY(2),

  LIMITED_DISNEY(3),

  BANNED_FIRSTLY(4),

  BANNED_NORMALLY(5),

  BANNED_FOREVER(6);

  public static final ProtoAdapter<STATUS> ADAPTER = ProtoAdapter.newEnumAdapter(STATUS.class);

  private final int value;

  STATUS(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 6, such as 7.
   */
  public static STATUS fromValue(int value) {
    switch (value) {
      case 0: return DEFAULT;
      case 1: return LIMITED_HEICHAN;
      case 2: return LIMITED_NORMALLY;
      case 3: return LIMITED_DISNEY;
      case 4: return BANNED_FIRSTLY;
      case 5: return BANNED_NORMALLY;
      case 6: return BANNED_FOREVER;
      default: return null;
    }
  }
}
