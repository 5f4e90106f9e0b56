/*
 * A Wire enum with three start/end types, mapped to protobuf numbers by getValue and back by
 * fromValue.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DMStartEndType implements WireEnum {
  START_END_TYPE_UNSPECIFIED(0),

  START_END_TYPE_TIMEPOINT(1),

  START_END_TYPE_PERCENT(2);

  public static final ProtoAdapter<DMStartEndType> ADAPTER = ProtoAdapter.newEnumAdapter(DMStartEndType.class);

  private final int value;

  DMStartEndType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DMStartEndType fromValue(int value) {
    switch (value) {
      case 0: return START_END_TYPE_UNSPECIFIED;
      case 1: return START_END_TYPE_TIMEPOINT;
      case 2: return START_END_TYPE_PERCENT;
      // An unrecognised number returns null rather than throwing, so callers must handle null.
      default: return null;
    }
  }
}
