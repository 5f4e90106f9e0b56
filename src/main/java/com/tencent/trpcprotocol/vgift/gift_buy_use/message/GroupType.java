/*
 * Maps three wire numbers to named group constants for protobuf encoding through the Wire enum
 * adapter, and fromValue turns a decoded number back into its constant.
 */
package com.tencent.trpcprotocol.vgift.gift_buy_use.message;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum GroupType implements WireEnum {
  DEFAULT(0),

  MAIN_TEAM(1),

  GUEST_TEAM(2);

  public static final ProtoAdapter<GroupType> ADAPTER = ProtoAdapter.newEnumAdapter(GroupType.class);

  private final int value;

  GroupType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static GroupType fromValue(int value) {
    // Any number other than 0, 1 or 2 gives null, so callers must check for null before using the
    // result.
    switch (value) {
      case 0: return DEFAULT;
      case 1: return MAIN_TEAM;
      case 2: return GUEST_TEAM;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
