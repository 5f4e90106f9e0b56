/*
 * An enum of general action types, each carrying the integer used for it on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GeneralActionType implements WireEnum {
  ACTON_TYPE_UNDEFINE(0),

  ACTON_TYPE_LOGIN(1),

  ACTON_TYPE_SWITCH_LOGIN(2);

  /**
   * Converts constants to and from their getValue() numbers.
   */
  public static final ProtoAdapter<GeneralActionType> ADAPTER = ProtoAdapter.newEnumAdapter(GeneralActionType.class);

  private final int value;

  private GeneralActionType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GeneralActionType fromValue(int value) {
    // Only 0, 1 and 2 map to constants; 7, for example, returns null.
    switch (value) {
      case 0: return ACTON_TYPE_UNDEFINE;
      case 1: return ACTON_TYPE_LOGIN;
      case 2: return ACTON_TYPE_SWITCH_LOGIN;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
