/*
 * Enumerates three pay-info permission states as protobuf enum values 0 to 2, with a Wire adapter
 * to encode and decode them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LivePayInfoStatus implements WireEnum {
  LIVE_PAYINFO_STATUS_UNSPECIFIED(0),

  LIVE_PAYINFO_STATUS_HAS_PERMISSION(1),

  LIVE_PAYINFO_STATUS_NO_PERMISSION(2);

  public static final ProtoAdapter<LivePayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LivePayInfoStatus.class);

  private final int value;

  LivePayInfoStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 2, so callers must handle null.
   */
  public static LivePayInfoStatus fromValue(int value) {
    switch (value) {
      case 0: return LIVE_PAYINFO_STATUS_UNSPECIFIED;
      case 1: return LIVE_PAYINFO_STATUS_HAS_PERMISSION;
      case 2: return LIVE_PAYINFO_STATUS_NO_PERMISSION;
      default: return null;
    }
  }
}
