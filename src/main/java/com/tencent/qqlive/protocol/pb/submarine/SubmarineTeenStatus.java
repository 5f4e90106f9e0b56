/*
 * Lists a user's teen mode status as Wire protobuf enum constants for unknown, on, off or unset,
 * with wire numbers 0 to 3.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 用户青少年模式状态
 */
public enum SubmarineTeenStatus implements WireEnum {
  SUBMARINE_TEEN_STATUS_UNKNOWN(0),

  /**
   * 打开青少年模式
   */
  SUBMARINE_TEEN_STATUS_ON(1),

  /**
   * 关闭青少年模式
   */
  SUBMARINE_TEEN_STATUS_OFF(2),

  /**
   * 未设置青少年模式
   */
  SUBMARINE_TEEN_STATUS_UNSET(3),
  ;

  public static final ProtoAdapter<SubmarineTeenStatus> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineTeenStatus.class);

  private final int value;

  SubmarineTeenStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup from wire number; 3 gives SUBMARINE_TEEN_STATUS_UNSET, and numbers outside 0 to
   * 3 give null, so callers must check the result.
   */
  public static SubmarineTeenStatus fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_TEEN_STATUS_UNKNOWN;
      case 1: return SUBMARINE_TEEN_STATUS_ON;
      case 2: return SUBMARINE_TEEN_STATUS_OFF;
      case 3: return SUBMARINE_TEEN_STATUS_UNSET;
      default: return null;
    }
  }
}
