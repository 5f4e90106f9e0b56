/*
 * Protobuf enum whose constants carry their wire numbers 0 to 3; fromValue maps a number back to
 * its constant and getValue gives the number for encoding.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ProcessBarType implements WireEnum {
  PROCESS_BAR_TYPE_UNDEFINED(0),

  PROCESS_BAR_TYPE_PERCENT(1),

  PROCESS_BAR_TYPE_FRACTION(2),

  PROCESS_BAR_TYPE_RANGE(3);

  public static final ProtoAdapter<ProcessBarType> ADAPTER = ProtoAdapter.newEnumAdapter(ProcessBarType.class);

  private final int value;

  ProcessBarType(int value) {
    this.value = value;
  }

  public static ProcessBarType fromValue(int value) {
    switch (value) {
      case 0: return PROCESS_BAR_TYPE_UNDEFINED;
      case 1: return PROCESS_BAR_TYPE_PERCENT;
      case 2: return PROCESS_BAR_TYPE_FRACTION;
      case 3: return PROCESS_BAR_TYPE_RANGE;
      // Any number outside 0 to 3 gives null, and MetricsStyle's decoder catches that case and
      // keeps the raw number as an unknown field.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
