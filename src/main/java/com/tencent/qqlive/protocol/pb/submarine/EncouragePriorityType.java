/*
 * Protobuf enum with two wire values, 0 and 1. Each constant stores its number for getValue and
 * for the enum adapter.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EncouragePriorityType implements WireEnum {
  ENCOURAGE_PRIORITY_TYPE_LOW_LEVEL(0),

  ENCOURAGE_PRIORITY_TYPE_MEDIUM(1);

  public static final ProtoAdapter<EncouragePriorityType> ADAPTER = ProtoAdapter.newEnumAdapter(EncouragePriorityType.class);

  private final int value;

  EncouragePriorityType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static EncouragePriorityType fromValue(int value) {
    // Only 0 and 1 map to constants. Any other number, such as 2 or -1, returns null, so callers
    // must check the result.
    switch (value) {
      case 0: return ENCOURAGE_PRIORITY_TYPE_LOW_LEVEL;
      case 1: return ENCOURAGE_PRIORITY_TYPE_MEDIUM;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
