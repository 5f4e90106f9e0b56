/*
 * Two-valued protobuf enum, 0 for off and 1 for on, encoded as a varint; ADAPTER rejects any other
 * number, and ToggleInfo's decoder catches that rejection and keeps the number as an unknown
 * field.
 */
package com.tencent.tab.sdk.pbdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ToggleStatus implements WireEnum {
  TOGGLE_STATUS_OFF(0),

  TOGGLE_STATUS_ON(1);

  public static final ProtoAdapter<ToggleStatus> ADAPTER = ProtoAdapter.newEnumAdapter(ToggleStatus.class);

  private final int value;

  ToggleStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static ToggleStatus fromValue(int value) {
    switch (value) {
      case 0: return TOGGLE_STATUS_OFF;
      case 1: return TOGGLE_STATUS_ON;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
