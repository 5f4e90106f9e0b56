/*
 * Defines the protobuf enum of session account kinds, each constant tied to a fixed wire number
 * from 0 to 6. The ADAPTER converts between constants and those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SessionAccountType implements WireEnum {
  SESSION_ACCOUNT_TYPE_UNSPECIFIED(0),

  SESSION_ACCOUNT_TYPE_COMMUNITY(1),

  SESSION_ACCOUNT_TYPE_CREATION(2),

  SESSION_ACCOUNT_TYPE_BUSINESS(3),

  SESSION_ACCOUNT_TYPE_SYSTEM_NOTIFY(4),

  SESSION_ACCOUNT_TYPE_STRANGER(5),

  SESSION_ACCOUNT_TYPE_DOKI(6);

  /**
   * Enum codec used by messages that have a field of this type.
   */
  public static final ProtoAdapter<SessionAccountType> ADAPTER = ProtoAdapter.newEnumAdapter(SessionAccountType.class);

  private final int value;

  SessionAccountType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static SessionAccountType fromValue(int value) {
    // Maps a wire number back to its constant and returns null for anything outside 0–6, for
    // example 7 or -1.
    switch (value) {
      case 0: return SESSION_ACCOUNT_TYPE_UNSPECIFIED;
      case 1: return SESSION_ACCOUNT_TYPE_COMMUNITY;
      case 2: return SESSION_ACCOUNT_TYPE_CREATION;
      case 3: return SESSION_ACCOUNT_TYPE_BUSINESS;
      case 4: return SESSION_ACCOUNT_TYPE_SYSTEM_NOTIFY;
      case 5: return SESSION_ACCOUNT_TYPE_STRANGER;
      case 6: return SESSION_ACCOUNT_TYPE_DOKI;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    // The number written on the wire for this constant.
    return value;
  }
}
