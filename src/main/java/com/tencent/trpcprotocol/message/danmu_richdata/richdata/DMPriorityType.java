/*
 * Maps four priority levels to their protobuf integer values, with fromValue converting an integer
 * back to a constant.
 */
package com.tencent.trpcprotocol.message.danmu_richdata.richdata;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 各等级定义
 */
public enum DMPriorityType implements WireEnum {
  PRIORITY_TYPE_UNSPECIFIED(0),

  PRIORITY_TYPE_LV1(1),

  PRIORITY_TYPE_LV2(2),

  PRIORITY_TYPE_LV3(3);

  public static final ProtoAdapter<DMPriorityType> ADAPTER = ProtoAdapter.newEnumAdapter(DMPriorityType.class);

  private final int value;

  private DMPriorityType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DMPriorityType fromValue(int value) {
    switch (value) {
      case 0: return PRIORITY_TYPE_UNSPECIFIED;
      case 1: return PRIORITY_TYPE_LV1;
      case 2: return PRIORITY_TYPE_LV2;
      case 3: return PRIORITY_TYPE_LV3;
      // Any other integer, such as 4 or -1, returns null, so callers must handle a missing
      // constant.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
