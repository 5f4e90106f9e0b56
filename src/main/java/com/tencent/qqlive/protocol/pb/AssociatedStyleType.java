/*
 * Maps the wire integers 0, 1 and 2 to AssociatedStyleType constants for Wire encoding, with
 * getValue giving each stored number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AssociatedStyleType implements WireEnum {
  ASSOCIATED_STYLE_TYPE_UNSPECIFIED(0),

  ASSOCIATED_STYLE_TYPE_IMAGE(1),

  ASSOCIATED_STYLE_TYPE_VIDEO(2);

  public static final ProtoAdapter<AssociatedStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(AssociatedStyleType.class);

  /**
   * Holds the encoded number, which is set explicitly rather than taken from the declaration
   * order.
   */
  private final int value;

  private AssociatedStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0, 1 or 2 returns null, so a caller must check for null before using the
   * result.
   */
  public static AssociatedStyleType fromValue(int value) {
    switch (value) {
      case 0: return ASSOCIATED_STYLE_TYPE_UNSPECIFIED;
      case 1: return ASSOCIATED_STYLE_TYPE_IMAGE;
      case 2: return ASSOCIATED_STYLE_TYPE_VIDEO;
      default: return null;
    }
  }
}
