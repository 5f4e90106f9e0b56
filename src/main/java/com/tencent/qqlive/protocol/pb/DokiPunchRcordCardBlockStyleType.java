/*
 * A protobuf enum with three values, numbered 0 to 2, used through Wire. ADAPTER reads and writes
 * the number given by getValue(). fromValue maps a number back to its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DokiPunchRcordCardBlockStyleType implements WireEnum {
  DOKI_PUNCH_RECORD_CARD_BLOCK_STYLE_TYPE_DEFAULT(0),

  DOKI_PUNCH_RECORD_CARD_BLOCK_STYLE_TYPE_SMALL(1),

  DOKI_PUNCH_RECORD_CARD_BLOCK_STYLE_TYPE_BIG(2);

  /**
   * The enum adapter calls fromValue, and it throws EnumConstantNotFoundException when that
   * returns null.
   */
  public static final ProtoAdapter<DokiPunchRcordCardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiPunchRcordCardBlockStyleType.class);

  private final int value;

  DokiPunchRcordCardBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DokiPunchRcordCardBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return DOKI_PUNCH_RECORD_CARD_BLOCK_STYLE_TYPE_DEFAULT;
      case 1: return DOKI_PUNCH_RECORD_CARD_BLOCK_STYLE_TYPE_SMALL;
      case 2: return DOKI_PUNCH_RECORD_CARD_BLOCK_STYLE_TYPE_BIG;
      // Any other number, for example 3, returns null instead of throwing.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
