/*
 * Maps the single wire number 0 to its constant for Wire encoding and decoding; fromValue gives
 * null for any other number, and getValue returns the number a constant was declared with.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarinePageSpecialModulesKey implements WireEnum {
  SUBMARINE_PAGE_SPECIAL_MODULES_KEY_CREATOR_WORKS(0);

  public static final ProtoAdapter<SubmarinePageSpecialModulesKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarinePageSpecialModulesKey.class);

  private final int value;

  SubmarinePageSpecialModulesKey(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SubmarinePageSpecialModulesKey fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_PAGE_SPECIAL_MODULES_KEY_CREATOR_WORKS;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
