/*
 * Lists the on, off and unknown states of the teen mode popup switch as Wire protobuf enum
 * constants numbered 0 to 2.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 青少年模式弹窗开关
 */
public enum SubmarineTeenToastSwitch implements WireEnum {
  /**
   * 默认值
   */
  SUBMARINE_TEEN_TOAST_SWITCH_UNKNOWN(0),

  /**
   * 弹窗开启
   */
  SUBMARINE_TEEN_TOAST_SWITCH_ON(1),

  /**
   * 弹窗关闭
   */
  SUBMARINE_TEEN_TOAST_SWITCH_OFF(2),
  ;

  public static final ProtoAdapter<SubmarineTeenToastSwitch> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineTeenToastSwitch.class);

  private final int value;

  SubmarineTeenToastSwitch(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number to its constant, for example 2 to SUBMARINE_TEEN_TOAST_SWITCH_OFF;
   * unmatched numbers return null.
   */
  public static SubmarineTeenToastSwitch fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_TEEN_TOAST_SWITCH_UNKNOWN;
      case 1: return SUBMARINE_TEEN_TOAST_SWITCH_ON;
      case 2: return SUBMARINE_TEEN_TOAST_SWITCH_OFF;
      default: return null;
    }
  }
}
