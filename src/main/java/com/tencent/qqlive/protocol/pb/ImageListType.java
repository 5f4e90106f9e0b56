/*
 * Defines four protobuf enum constants numbered 0 to 3, where 0 is the unknown value. ADAPTER,
 * fromValue and getValue convert between a constant and its wire number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ImageListType implements WireEnum {
  /**
   * 默认未知
   */
  IMAGE_LIST_TYPE_UNKNOWN(0),

  /**
   * 横图
   */
  IMAGE_LIST_TYPE_HORIZONTAL(1),

  /**
   * 竖图
   */
  IMAGE_LIST_TYPE_VERTICAL(2),

  /**
   * 方形
   */
  IMAGE_LIST_TYPE_SQUARE(3);

  public static final ProtoAdapter<ImageListType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageListType.class);

  private final int value;

  ImageListType(int value) {
    this.value = value;
  }

  /**
   * Any number not listed, such as -1 or 4, yields null rather than IMAGE_LIST_TYPE_UNKNOWN, so
   * callers must handle null separately.
   */
  public static ImageListType fromValue(int value) {
    switch (value) {
      case 0: return IMAGE_LIST_TYPE_UNKNOWN;
      case 1: return IMAGE_LIST_TYPE_HORIZONTAL;
      case 2: return IMAGE_LIST_TYPE_VERTICAL;
      case 3: return IMAGE_LIST_TYPE_SQUARE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
