/*
 * Maps protobuf wire integers to enum constants for a status with one defined value, 0; fromValue
 * returns null for any other number, and getValue gives the number the enum adapter writes.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubTaskStatus implements WireEnum {
  SUBTASK_STATUS_NOT_START(0);

  public static final ProtoAdapter<SubTaskStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SubTaskStatus.class);

  private final int value;

  SubTaskStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubTaskStatus fromValue(int value) {
    switch (value) {
      case 0: return SUBTASK_STATUS_NOT_START;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
