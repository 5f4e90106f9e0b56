/*
 * Lists the tip bubble kinds, from no bubble to a single image or an animation, with protobuf
 * numbers 0 to 3 and a Wire adapter.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 气泡提示TIPS的类型
 */
public enum LiveTipsType implements WireEnum {
  /**
   * 默认值，无效类型
   */
  LIVE_TIPS_TYPE_UNSPECIFIED(0),

  /**
   * 无气泡
   */
  LIVE_TIPS_TYPE_NONE(1),

  /**
   * 单张图片
   */
  LIVE_TIPS_TYPE_IMAGE(2),

  /**
   * 动效图（Lottie）
   */
  LIVE_TIPS_TYPE_LOTTIE(3);

  public static final ProtoAdapter<LiveTipsType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveTipsType.class);

  private final int value;

  LiveTipsType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Gives null for any number outside 0 to 3 instead of throwing.
   */
  public static LiveTipsType fromValue(int value) {
    switch (value) {
      case 0: return LIVE_TIPS_TYPE_UNSPECIFIED;
      case 1: return LIVE_TIPS_TYPE_NONE;
      case 2: return LIVE_TIPS_TYPE_IMAGE;
      case 3: return LIVE_TIPS_TYPE_LOTTIE;
      default: return null;
    }
  }
}
