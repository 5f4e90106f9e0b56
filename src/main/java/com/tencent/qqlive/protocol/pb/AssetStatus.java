/*
 * Maps the wire integers 0, 1 and 2 to AssetStatus constants for Wire, and getValue gives the
 * number to write.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AssetStatus implements WireEnum {
  HOLDER(0),

  OWN(1),

  NOT_HAVE(2);

  public static final ProtoAdapter<AssetStatus> ADAPTER = ProtoAdapter.newEnumAdapter(AssetStatus.class);

  private final int value;

  private AssetStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 0 to 2 returns null, so callers must handle an unrecognised status.
   */
  public static AssetStatus fromValue(int value) {
    switch (value) {
      case 0: return HOLDER;
      case 1: return OWN;
      case 2: return NOT_HAVE;
      default: return null;
    }
  }
}
