/*
 * Defines the shake icon animation types as a Wire protobuf enum, each constant carrying its wire
 * number, with ADAPTER built from the enum class for encoding and decoding.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 动画类型
 */
public enum AdShakeIconAnimationType implements WireEnum {
  /**
   * 未知
   */
  AD_SHAKE_ICON_ANIMATION_TYPE_UNKNOWN(0),

  /**
   * 无动画
   */
  AD_SHAKE_ICON_ANIMATION_TYPE_NONE(1),

  /**
   * 呼吸动画
   */
  AD_SHAKE_ICON_ANIMATION_TYPE_BREATH(2),

  /**
   * 抖动动画
   */
  AD_SHAKE_ICON_ANIMATION_TYPE_SHAKE(3);

  public static final ProtoAdapter<AdShakeIconAnimationType> ADAPTER = ProtoAdapter.newEnumAdapter(AdShakeIconAnimationType.class);

  private final int value;

  AdShakeIconAnimationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number outside 0 to 3, such as 7, returns null
   * rather than throwing.
   */
  public static AdShakeIconAnimationType fromValue(int value) {
    switch (value) {
      case 0: return AD_SHAKE_ICON_ANIMATION_TYPE_UNKNOWN;
      case 1: return AD_SHAKE_ICON_ANIMATION_TYPE_NONE;
      case 2: return AD_SHAKE_ICON_ANIMATION_TYPE_BREATH;
      case 3: return AD_SHAKE_ICON_ANIMATION_TYPE_SHAKE;
      default: return null;
    }
  }
}
