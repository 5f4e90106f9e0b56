/*
 * A Wire protobuf enum with two constants, numbered 0 and 1; getValue gives the number, ADAPTER
 * encodes by it, and fromValue maps 0 and 1 back to their constants.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarineFavoriteVideoExposureType implements WireEnum {
  SUBMARINE_FAVORITE_VIDEO_EXPOSURE_TYPE_UNDEFINE(0),

  SUBMARINE_FAVORITE_VIDEO_EXPOSURE_TYPE_OPERATION_TIPS(1);

  public static final ProtoAdapter<SubmarineFavoriteVideoExposureType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineFavoriteVideoExposureType.class);

  private final int value;

  SubmarineFavoriteVideoExposureType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarineFavoriteVideoExposureType fromValue(int value) {
    // Numbers outside 0 and 1, such as 2 or -1, return null.
    switch (value) {
      case 0: return SUBMARINE_FAVORITE_VIDEO_EXPOSURE_TYPE_UNDEFINE;
      case 1: return SUBMARINE_FAVORITE_VIDEO_EXPOSURE_TYPE_OPERATION_TIPS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
