/*
 * Wire enum of user status numbered 0 to 2, with 0 as the unspecified value. fromValue reverses
 * getValue and returns null for any other number, so callers must handle unrecognized input.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserStatus implements WireEnum {
  USER_STATUS_UNSPECIFIED(0),

  USER_STATUS_NORMAL(1),

  USER_STATUS_VIP(2);

  public static final ProtoAdapter<UserStatus> ADAPTER = ProtoAdapter.newEnumAdapter(UserStatus.class);

  private final int value;

  UserStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * The switch must list every constant; a constant added above without a case here maps to null.
   */
  public static UserStatus fromValue(int value) {
    switch (value) {
      case 0: return USER_STATUS_UNSPECIFIED;
      case 1: return USER_STATUS_NORMAL;
      case 2: return USER_STATUS_VIP;
      default: return null;
    }
  }
}
