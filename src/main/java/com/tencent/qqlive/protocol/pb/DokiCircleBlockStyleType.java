/*
 * Lists three style types for a circle block with protobuf numbers 0 to 2, and provides a Wire
 * adapter for them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DokiCircleBlockStyleType implements WireEnum {
  DOKI_CIRCLE_BLOCK_STYLE_TYPE_HORIZONTAL(0),

  DOKI_CIRCLE_BLOCK_STYLE_TYPE_VERTICAL(1),

  DOKI_CIRCLE_BLOCK_STYLE_TYPE_VERTICAL_SELECT(2);

  public static final ProtoAdapter<DokiCircleBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiCircleBlockStyleType.class);

  private final int value;

  DokiCircleBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant. Any number other than 0, 1 or 2 yields null, so
   * callers must handle null.
   */
  public static DokiCircleBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return DOKI_CIRCLE_BLOCK_STYLE_TYPE_HORIZONTAL;
      case 1: return DOKI_CIRCLE_BLOCK_STYLE_TYPE_VERTICAL;
      case 2: return DOKI_CIRCLE_BLOCK_STYLE_TYPE_VERTICAL_SELECT;
      default: return null;
    }
  }
}
