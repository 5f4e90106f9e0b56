/*
 * A Wire protobuf enum with one constant, wire number 0; getValue returns that number, ADAPTER
 * reads and writes the constant by it, and fromValue maps a number back to the constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineCreatorWorksExtraDataKey implements WireEnum {
  SUBMARINE_CREATOR_WORKS_EXTRADATA_KEY_TOATAL_COUNT(0);

  public static final ProtoAdapter<SubmarineCreatorWorksExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineCreatorWorksExtraDataKey.class);

  private final int value;

  SubmarineCreatorWorksExtraDataKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineCreatorWorksExtraDataKey fromValue(int value) {
    // Only 0 maps to a constant; any other number, such as 1 or -1, yields null.
    switch (value) {
      case 0: return SUBMARINE_CREATOR_WORKS_EXTRADATA_KEY_TOATAL_COUNT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
