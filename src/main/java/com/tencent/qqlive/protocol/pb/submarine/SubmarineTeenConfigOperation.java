/*
 * Names the operations on the teen protection setting as Wire protobuf enum constants with wire
 * numbers 0 to 4, which getValue returns and fromValue reverses.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 青少年保护配置操作
 */
public enum SubmarineTeenConfigOperation implements WireEnum {
  /**
   * 未知
   */
  SUBMARINE_TEEN_CONFIG_OPERATION_UNKNOWN(0),

  /**
   * 设置青少年模式
   */
  SUBMARINE_TEEN_CONFIG_OPERATION_SET(1),

  /**
   * 打开青少年模式
   */
  SUBMARINE_TEEN_CONFIG_OPERATION_SWITCH_ON(2),

  /**
   * 关闭青少年模式
   */
  SUBMARINE_TEEN_CONFIG_OPERATION_SWITCH_OFF(3),

  /**
   * 修改青少年模式
   */
  SUBMARINE_TEEN_CONFIG_OPERATION_MODIFY(4),
  ;

  public static final ProtoAdapter<SubmarineTeenConfigOperation> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineTeenConfigOperation.class);

  private final int value;

  SubmarineTeenConfigOperation(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup by wire number: 4 gives SUBMARINE_TEEN_CONFIG_OPERATION_MODIFY, while any
   * number outside 0 to 4 gives null, so callers must check the result.
   */
  public static SubmarineTeenConfigOperation fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_TEEN_CONFIG_OPERATION_UNKNOWN;
      case 1: return SUBMARINE_TEEN_CONFIG_OPERATION_SET;
      case 2: return SUBMARINE_TEEN_CONFIG_OPERATION_SWITCH_ON;
      case 3: return SUBMARINE_TEEN_CONFIG_OPERATION_SWITCH_OFF;
      case 4: return SUBMARINE_TEEN_CONFIG_OPERATION_MODIFY;
      default: return null;
    }
  }
}
