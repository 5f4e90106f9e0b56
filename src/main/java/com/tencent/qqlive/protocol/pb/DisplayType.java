/*
 * Wire protobuf enum giving each display kind a fixed wire integer. ADAPTER writes and reads
 * constants by that number, and fromValue turns a raw integer back into its constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 	1:红包雨 2:红包雨icon 3:浮层消息
 */
public enum DisplayType implements WireEnum {
  DISPLAY_TYPE_UNKNOWN(0),

  DISPLAY_TYPE_RED_PACKET_RAIN(1),

  DISPLAY_TYPE_RED_PACKET_RAIN_ICON(2),

  DISPLAY_TYPE_RED_PACKET_MESSAGE(3);

  public static final ProtoAdapter<DisplayType> ADAPTER = ProtoAdapter.newEnumAdapter(DisplayType.class);

  private final int value;

  DisplayType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static DisplayType fromValue(int value) {
    switch (value) {
      case 0: return DISPLAY_TYPE_UNKNOWN;
      case 1: return DISPLAY_TYPE_RED_PACKET_RAIN;
      case 2: return DISPLAY_TYPE_RED_PACKET_RAIN_ICON;
      case 3: return DISPLAY_TYPE_RED_PACKET_MESSAGE;
      // Any number outside 0 to 3 gives null rather than throwing, so callers of fromValue must
      // check for null.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
