/*
 * Lists the discount kinds with their wire numbers 0 to 2; ADAPTER converts between numbers and
 * constants.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DiscountType implements WireEnum {
  DISCOUNT_TYPE_UNKNOWN(0),

  DISCOUNT_TYPE_GOLD(1),

  DISCOUNT_TYPE_DISCOUNT(2);

  public static final ProtoAdapter<DiscountType> ADAPTER = ProtoAdapter.newEnumAdapter(DiscountType.class);

  private final int value;

  DiscountType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number other than 0, 1 or 2 yields null, which the enum adapter reports as an unknown
   * constant.
   */
  public static DiscountType fromValue(int value) {
    switch (value) {
      case 0: return DISCOUNT_TYPE_UNKNOWN;
      case 1: return DISCOUNT_TYPE_GOLD;
      case 2: return DISCOUNT_TYPE_DISCOUNT;
      default: return null;
    }
  }
}
