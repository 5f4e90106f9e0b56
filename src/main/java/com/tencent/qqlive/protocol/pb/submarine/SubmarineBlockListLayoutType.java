/*
 * Defines a Wire protobuf enum with a single constant numbered 0, and ADAPTER converts it to and
 * from that number.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineBlockListLayoutType implements WireEnum {
  SUBMARINE_BLOCK_LIST_LAYOUT_TYPE_FIX_PAGE(0);

  public static final ProtoAdapter<SubmarineBlockListLayoutType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineBlockListLayoutType.class);

  private final int value;

  SubmarineBlockListLayoutType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineBlockListLayoutType fromValue(int value) {
    // Only 0 maps to a constant; any other number, such as 2, yields null.
    switch (value) {
      case 0: return SUBMARINE_BLOCK_LIST_LAYOUT_TYPE_FIX_PAGE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
