/*
 * Defines user types as protobuf enum values for the Wire runtime; its single constant has wire
 * number 0, and ADAPTER and fromValue convert by that number.
 */
package com.tencent.spp_rpc.bazel;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserType implements WireEnum {
  USER_TYPE_WECHAT(0);

  public static final ProtoAdapter<UserType> ADAPTER = ProtoAdapter.newEnumAdapter(UserType.class);

  private final int value;

  UserType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static UserType fromValue(int value) {
    // Any number but 0 gives null, so a caller must handle an unknown type.
    switch (value) {
      case 0: return USER_TYPE_WECHAT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
