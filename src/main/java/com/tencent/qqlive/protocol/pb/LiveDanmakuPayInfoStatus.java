/*
 * Maps three pay-status constants to the wire numbers 0, 1 and 2.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveDanmakuPayInfoStatus implements WireEnum {
  UNSPECIFIED(0),

  HAS_PERMISSION(1),

  NO_PERMISSION(2);

  public static final ProtoAdapter<LiveDanmakuPayInfoStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LiveDanmakuPayInfoStatus.class);

  private final int value;

  LiveDanmakuPayInfoStatus(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LiveDanmakuPayInfoStatus fromValue(int value) {
    switch (value) {
      case 0: return UNSPECIFIED;
      case 1: return HAS_PERMISSION;
      case 2: return NO_PERMISSION;
      // Numbers outside 0 to 2, such as 3, give null; ADAPTER throws EnumConstantNotFoundException
      // for them, which the response decoder catches.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
