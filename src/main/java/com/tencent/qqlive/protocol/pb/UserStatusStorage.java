/*
 * Wire enum of storage status values numbered 0 to 2, with 0 as the unspecified value. getValue is
 * the number written on the wire, and fromValue maps a number back, returning null for anything
 * outside 0 to 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum UserStatusStorage implements WireEnum {
  USER_STATUS_STORAGE_UNSPECIFIED(0),

  USER_STATUS_STORAGE_SD(1),

  USER_STATUS_STORAGE_MEMORY(2);

  public static final ProtoAdapter<UserStatusStorage> ADAPTER = ProtoAdapter.newEnumAdapter(UserStatusStorage.class);

  private final int value;

  UserStatusStorage(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * A new constant needs a matching case here, or its number maps to null.
   */
  public static UserStatusStorage fromValue(int value) {
    switch (value) {
      case 0: return USER_STATUS_STORAGE_UNSPECIFIED;
      case 1: return USER_STATUS_STORAGE_SD;
      case 2: return USER_STATUS_STORAGE_MEMORY;
      default: return null;
    }
  }
}
