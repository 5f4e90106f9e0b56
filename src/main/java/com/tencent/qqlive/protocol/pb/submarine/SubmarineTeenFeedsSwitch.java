/*
 * Lists the on, off and unknown states of the feed teen mode switch as Wire protobuf enum
 * constants with wire numbers 0 to 2.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 推荐流青少年模式开关
 */
public enum SubmarineTeenFeedsSwitch implements WireEnum {
  /**
   * 默认值
   */
  SUBMARINE_TEEN_FEEDS_SWITCH_UNKNOWN(0),

  /**
   * 推荐流青少年模式开启
   */
  SUBMARINE_TEEN_FEEDS_SWITCH_ON(1),

  /**
   * 推荐流青少年模式关闭
   */
  SUBMARINE_TEEN_FEEDS_SWITCH_OFF(2),
  ;

  public static final ProtoAdapter<SubmarineTeenFeedsSwitch> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineTeenFeedsSwitch.class);

  private final int value;

  SubmarineTeenFeedsSwitch(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns the constant for a wire number; for example, 1 gives SUBMARINE_TEEN_FEEDS_SWITCH_ON,
   * and numbers other than 0, 1 and 2 give null.
   */
  public static SubmarineTeenFeedsSwitch fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_TEEN_FEEDS_SWITCH_UNKNOWN;
      case 1: return SUBMARINE_TEEN_FEEDS_SWITCH_ON;
      case 2: return SUBMARINE_TEEN_FEEDS_SWITCH_OFF;
      default: return null;
    }
  }
}
