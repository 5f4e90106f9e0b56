/*
 * Wire enum with one constant whose wire number is 0: fromValue maps 0 to it and any other number
 * to null, and getValue returns the number written on the wire.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineScheduleRequestExtraDataKey implements WireEnum {
  SUBMARINE_SCHEDULE_REQUEST_EXTRA_DATA_KEY_ACTIVITY_PENDANT(0);

  /**
   * Built from this class by newEnumAdapter, so encoding writes getValue as a varint.
   */
  public static final ProtoAdapter<SubmarineScheduleRequestExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineScheduleRequestExtraDataKey.class);

  private final int value;

  SubmarineScheduleRequestExtraDataKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineScheduleRequestExtraDataKey fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_SCHEDULE_REQUEST_EXTRA_DATA_KEY_ACTIVITY_PENDANT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
