/*
 * Protocol enum of category kinds with wire numbers 0 (unspecified) and 1 (video hub); fromValue
 * maps a number back to its constant and returns null for any other number, such as 2, while
 * ADAPTER encodes through getValue.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineVideoCategoryType implements WireEnum {
  SUBMARINE_VIDEO_CATEGORY_TYPE_UNSPECIFIED(0),

  SUBMARINE_VIDEO_CATEGORY_TYPE_VIDEO_HUB(1);

  public static final ProtoAdapter<SubmarineVideoCategoryType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineVideoCategoryType.class);

  private final int value;

  SubmarineVideoCategoryType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineVideoCategoryType fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_VIDEO_CATEGORY_TYPE_UNSPECIFIED;
      case 1: return SUBMARINE_VIDEO_CATEGORY_TYPE_VIDEO_HUB;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
