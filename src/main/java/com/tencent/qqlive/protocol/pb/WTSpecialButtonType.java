/*
 * Maps the button kinds to their protobuf numbers 0, 1 and 2. The adapter encodes through
 * getValue, and fromValue is the reverse lookup, returning null for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTSpecialButtonType implements WireEnum {
  WT_SPECIAL_BUTTON_TYPE_NULL(0),

  WT_SPECIAL_BUTTON_TYPE_GIFT(1),

  WT_SPECIAL_BUTTON_TYPE_FRIENDS_FREE(2);

  /**
   * Decoding a number with no constant throws EnumConstantNotFoundException, which message
   * decoders catch.
   */
  public static final ProtoAdapter<WTSpecialButtonType> ADAPTER = ProtoAdapter.newEnumAdapter(WTSpecialButtonType.class);

  private final int value;

  WTSpecialButtonType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static WTSpecialButtonType fromValue(int value) {
    switch (value) {
      case 0: return WT_SPECIAL_BUTTON_TYPE_NULL;
      case 1: return WT_SPECIAL_BUTTON_TYPE_GIFT;
      case 2: return WT_SPECIAL_BUTTON_TYPE_FRIENDS_FREE;
      default: return null;
    }
  }
}
