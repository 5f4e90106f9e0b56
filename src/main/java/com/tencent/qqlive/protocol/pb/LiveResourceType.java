/*
 * Lists the live resource kinds, each tied to its protobuf number from 0 to 2, with a Wire adapter
 * for reading and writing them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 资源类型
 */
public enum LiveResourceType implements WireEnum {
  /**
   * 默认值，占位
   */
  LIVE_RESOURCE_TYPE_UNSPECIFIED(0),

  /**
   * 图片类型
   */
  LIVE_RESOURCE_TYPE_IMAGE(1),

  /**
   * 动画类型
   */
  LIVE_RESOURCE_TYPE_LOTTIE(2);

  public static final ProtoAdapter<LiveResourceType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveResourceType.class);

  private final int value;

  LiveResourceType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant, and any number not listed, such as 3, gives null.
   */
  public static LiveResourceType fromValue(int value) {
    switch (value) {
      case 0: return LIVE_RESOURCE_TYPE_UNSPECIFIED;
      case 1: return LIVE_RESOURCE_TYPE_IMAGE;
      case 2: return LIVE_RESOURCE_TYPE_LOTTIE;
      default: return null;
    }
  }
}
