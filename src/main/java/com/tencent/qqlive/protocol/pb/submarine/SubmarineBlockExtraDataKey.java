/*
 * Defines a Wire protobuf enum with a single constant numbered 0, and ADAPTER converts it to and
 * from that number.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineBlockExtraDataKey implements WireEnum {
  SUBMARINE_BLOCK_EXTRA_DATA_KEY_INVALID_VIDEO_INFO(0);

  public static final ProtoAdapter<SubmarineBlockExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineBlockExtraDataKey.class);

  private final int value;

  SubmarineBlockExtraDataKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineBlockExtraDataKey fromValue(int value) {
    // Only 0 maps to a constant; 1 or -1, for example, yields null.
    switch (value) {
      case 0: return SUBMARINE_BLOCK_EXTRA_DATA_KEY_INVALID_VIDEO_INFO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
