/*
 * Three protobuf enum values numbered 0 to 2. ADAPTER encodes them as protobuf enum numbers and
 * fromValue decodes a number back to a constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum VideoCardLandScapeConfig implements WireEnum {
  /**
   * Number 0 marks a value that was not set.
   */
  VIDEO_CARD_LANDSCAPE_CONFIG_UNSPECIFIED(0),

  /**
   * 全量
   */
  VIDEO_CARD_LANDSCAPE_CONFIG_ALL(1),

  /**
   * VIP
   */
  VIDEO_CARD_LANDSCAPE_CONFIG_VIP(2);

  public static final ProtoAdapter<VideoCardLandScapeConfig> ADAPTER = ProtoAdapter.newEnumAdapter(VideoCardLandScapeConfig.class);

  private final int value;

  VideoCardLandScapeConfig(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Only 0, 1 and 2 map to constants; any other number returns null.
   */
  public static VideoCardLandScapeConfig fromValue(int value) {
    switch (value) {
      case 0: return VIDEO_CARD_LANDSCAPE_CONFIG_UNSPECIFIED;
      case 1: return VIDEO_CARD_LANDSCAPE_CONFIG_ALL;
      case 2: return VIDEO_CARD_LANDSCAPE_CONFIG_VIP;
      default: return null;
    }
  }
}
