/*
 * Enumerates the values of SpecialVideoInfo's type field, each constant carrying its wire number.
 * fromValue maps 0 to 3 back to constants and returns null for any other number, so fromValue(4)
 * is null.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SpecialVideoType implements WireEnum {
  SPECIAL_VIDEO_TYPE_UNKNOWN(0),

  SPECIAL_VIDEO_TYPE_VID(1),

  SPECIAL_VIDEO_TYPE_CID(2),

  SPECIAL_VIDEO_TYPE_LID(3);

  public static final ProtoAdapter<SpecialVideoType> ADAPTER = ProtoAdapter.newEnumAdapter(SpecialVideoType.class);

  private final int value;

  SpecialVideoType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SpecialVideoType fromValue(int value) {
    switch (value) {
      case 0: return SPECIAL_VIDEO_TYPE_UNKNOWN;
      case 1: return SPECIAL_VIDEO_TYPE_VID;
      case 2: return SPECIAL_VIDEO_TYPE_CID;
      case 3: return SPECIAL_VIDEO_TYPE_LID;
      default: return null;
    }
  }
}
