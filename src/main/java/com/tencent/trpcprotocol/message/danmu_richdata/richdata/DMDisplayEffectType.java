/*
 * Wire enum naming the kind of display effect, each constant bound to its protobuf number.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DMDisplayEffectType implements WireEnum {
  /**
   * -- Unspecified
   */
  EFFECT_TYPE_UNSPECIFIED(0),

  /**
   * -- Full screen effect
   */
  EFFECT_TYPE_FULL_SCREEN(1),

  /**
   * -- Emoji effect
   */
  EFFECT_TYPE_EMOJI(2),

  /**
   * -- color effect
   */
  EFFECT_TYPE_COLOR(3),

  /**
   * -- Text effect
   */
  EFFECT_TYPE_TEXT(4);

  /**
   * Reads and writes this type inside messages; DMDisplayEffect catches its exception for numbers
   * outside 0 to 4.
   */
  public static final ProtoAdapter<DMDisplayEffectType> ADAPTER = ProtoAdapter.newEnumAdapter(DMDisplayEffectType.class);

  private final int value;

  DMDisplayEffectType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DMDisplayEffectType fromValue(int value) {
    switch (value) {
      case 0: return EFFECT_TYPE_UNSPECIFIED;
      case 1: return EFFECT_TYPE_FULL_SCREEN;
      case 2: return EFFECT_TYPE_EMOJI;
      case 3: return EFFECT_TYPE_COLOR;
      case 4: return EFFECT_TYPE_TEXT;
      // Numbers outside 0 to 4, for example 5 or -1, return null rather than throwing, so callers
      // must check.
      default: return null;
    }
  }
}
