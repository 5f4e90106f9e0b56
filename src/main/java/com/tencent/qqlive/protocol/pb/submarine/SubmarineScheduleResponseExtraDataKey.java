/*
 * Wire enum holding one constant with wire number 0: fromValue returns it for 0 and null for any
 * other number, and getValue gives the number that encoding writes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineScheduleResponseExtraDataKey implements WireEnum {
  SUBMARINE_SCHEDULE_RESPONSE_EXTRA_DATA_KEY_PENDANT_SATELLITE(0);

  /**
   * Enum codec built with newEnumAdapter from this class; it writes each constant's getValue as a
   * varint.
   */
  public static final ProtoAdapter<SubmarineScheduleResponseExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineScheduleResponseExtraDataKey.class);

  private final int value;

  SubmarineScheduleResponseExtraDataKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineScheduleResponseExtraDataKey fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_SCHEDULE_RESPONSE_EXTRA_DATA_KEY_PENDANT_SATELLITE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
