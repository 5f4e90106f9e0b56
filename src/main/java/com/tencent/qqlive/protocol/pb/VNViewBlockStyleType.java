/*
 * Lists the numbered block style types as a Wire enum whose constants carry their protobuf
 * numbers, 0 through 4.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VNViewBlockStyleType implements WireEnum {
  VN_VIEW_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  /**
   * 通栏
   */
  VN_VIEW_BLOCK_STYLE_TYPE_FULL_ROW(1),

  VN_VIEW_BLOCK_STYLE_TYPE_ONE_BIG(2),

  VN_VIEW_BLOCK_STYLE_TYPE_MULTI_SMALL(3),

  VN_VIEW_BLOCK_STYLE_TYPE_SHORT_STRIP_LONG(4);

  public static final ProtoAdapter<VNViewBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(VNViewBlockStyleType.class);

  private final int value;

  private VNViewBlockStyleType(
      int value
  ) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number outside 0 to 4 yields null rather than an
   * exception, so callers must check for null.
   */
  public static VNViewBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return VN_VIEW_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return VN_VIEW_BLOCK_STYLE_TYPE_FULL_ROW;
      case 2: return VN_VIEW_BLOCK_STYLE_TYPE_ONE_BIG;
      case 3: return VN_VIEW_BLOCK_STYLE_TYPE_MULTI_SMALL;
      case 4: return VN_VIEW_BLOCK_STYLE_TYPE_SHORT_STRIP_LONG;
      default: return null;
    }
  }
}
