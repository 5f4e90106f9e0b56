/*
 * A Wire enum with three numbered constants, plus an adapter built from the class that encodes
 * each constant as its number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AttitudeOptionType implements WireEnum {
  AttitudeOptionTypeNone(0),

  AttitudeOptionTypeShow(1),

  AttitudeOptionTypeCancel(2);

  public static final ProtoAdapter<AttitudeOptionType> ADAPTER = ProtoAdapter.newEnumAdapter(AttitudeOptionType.class);

  private final int value;

  AttitudeOptionType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number other than 0, 1 or 2, such as 3, returns
   * null, so callers must check the result.
   */
  public static AttitudeOptionType fromValue(int value) {
    switch (value) {
      case 0: return AttitudeOptionTypeNone;
      case 1: return AttitudeOptionTypeShow;
      case 2: return AttitudeOptionTypeCancel;
      default: return null;
    }
  }
}
