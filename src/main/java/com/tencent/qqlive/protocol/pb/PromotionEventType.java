/*
 * Enumerates promotion event kinds, each paired with the integer that represents it on the wire.
 * ADAPTER encodes a constant as the number returned by getValue(). fromValue maps the numbers 0 to
 * 8 back to their constants and returns null for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PromotionEventType implements WireEnum {
  PROMOTION_EVENT_TYPE_UNKNOWN(0),

  PROMOTION_EVENT_TYPE_FULL_BANNER_LIST(1),

  PROMOTION_EVENT_TYPE_TOP_BANNER_LIST(2),

  PROMOTION_EVENT_TYPE_BOTTOM_BANNER_LIST(3),

  PROMOTION_EVENT_TYPE_FULL_SCREEN_H5_LIST(4),

  PROMOTION_EVENT_TYPE_SHAKE_H5_LIST(5),

  PROMOTION_EVENT_TYPE_LOTTIE_LIST(6),

  PROMOTION_EVENT_TYPE_PULL_REFRESH_LIST(7),

  PROMOTION_EVENT_TYPE_PULL_REFRESH_WIDGET(8);

  public static final ProtoAdapter<PromotionEventType> ADAPTER = ProtoAdapter.newEnumAdapter(PromotionEventType.class);

  private final int value;

  private PromotionEventType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PromotionEventType fromValue(int value) {
    // Any number outside 0 to 8, such as 9 or -1, falls to the default branch and yields null, so
    // callers must handle a null result.
    switch (value) {
      case 0: return PROMOTION_EVENT_TYPE_UNKNOWN;
      case 1: return PROMOTION_EVENT_TYPE_FULL_BANNER_LIST;
      case 2: return PROMOTION_EVENT_TYPE_TOP_BANNER_LIST;
      case 3: return PROMOTION_EVENT_TYPE_BOTTOM_BANNER_LIST;
      case 4: return PROMOTION_EVENT_TYPE_FULL_SCREEN_H5_LIST;
      case 5: return PROMOTION_EVENT_TYPE_SHAKE_H5_LIST;
      case 6: return PROMOTION_EVENT_TYPE_LOTTIE_LIST;
      case 7: return PROMOTION_EVENT_TYPE_PULL_REFRESH_LIST;
      case 8: return PROMOTION_EVENT_TYPE_PULL_REFRESH_WIDGET;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // This number, not the constant's ordinal or name, is what identifies the constant on the
    // wire.
    return value;
  }
}
