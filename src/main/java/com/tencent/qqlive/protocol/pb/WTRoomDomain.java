/*
 * Three room domain values, numbered 0 to 2, with a Wire adapter for encoding. fromValue maps a
 * number back to its constant and returns null for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTRoomDomain implements WireEnum {
  WT_ROOM_DOMAIN_NULL(0),

  WT_ROOM_DOMAIN_PRIVATE(1),

  WT_ROOM_DOMAIN_PUBLIC(2);

  public static final ProtoAdapter<WTRoomDomain> ADAPTER = ProtoAdapter.newEnumAdapter(WTRoomDomain.class);

  private final int value;

  private WTRoomDomain(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static WTRoomDomain fromValue(int value) {
    // Cases must list exactly the constants' numbers, or decoding of a value that exists would
    // fail.
    switch (value) {
      case 0: return WT_ROOM_DOMAIN_NULL;
      case 1: return WT_ROOM_DOMAIN_PRIVATE;
      case 2: return WT_ROOM_DOMAIN_PUBLIC;
      default: return null;
    }
  }

  public int getValue() {
    return value;
  }
}
