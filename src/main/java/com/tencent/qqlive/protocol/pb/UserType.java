/*
 * Wire enum of user types numbered 0 to 2, with 0 meaning unspecified. fromValue maps wire numbers
 * back to constants and returns null for any other value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserType implements WireEnum {
  UNSPECIFIED_TYPE(0),

  QQ_TYPE(1),

  WX_TYPE(2);

  public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

  private final int value;

  UserType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static UserType fromValue(int value) {
    switch (value) {
      case 0: return UNSPECIFIED_TYPE;
      case 1: return QQ_TYPE;
      case 2: return WX_TYPE;
      default: return null;
    }
  }
}
