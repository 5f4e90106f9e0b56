/*
 * Defines three protobuf enum constants numbered 0 to 2. fromValue and getValue convert between a
 * constant and its wire number, and ADAPTER is built from this class.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 展示类型
 */
public enum ImageInfoBlockStyleType implements WireEnum {
  IMAGE_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED(0),

  /**
   * 单张卡片展示
   */
  IMAGE_INFO_BLOCK_STYLE_TYPE_SINGLE(1),

  /**
   * 单张卡片展示，同时图片按照服务端传的比例展示
   */
  IMAGE_INFO_BLOCK_STYLE_TYPE_SINGLE_ASPECT_RATIO(2);

  public static final ProtoAdapter<ImageInfoBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(ImageInfoBlockStyleType.class);

  private final int value;

  ImageInfoBlockStyleType(int value) {
    this.value = value;
  }

  /**
   * Maps a wire number to its constant and returns null for anything outside 0 to 2, e.g. 5 gives
   * null. The enum ADAPTER treats that null as an unknown constant.
   */
  public static ImageInfoBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return IMAGE_INFO_BLOCK_STYLE_TYPE_UNSPECIFIED;
      case 1: return IMAGE_INFO_BLOCK_STYLE_TYPE_SINGLE;
      case 2: return IMAGE_INFO_BLOCK_STYLE_TYPE_SINGLE_ASPECT_RATIO;
      default: return null;
    }
  }

  /**
   * Returns the number written on the wire, so the constructor argument, not the declaration
   * order, decides the encoding.
   */
  @Override
  public int getValue() {
    return value;
  }
}
