/*
 * Lists the tip strategy kinds, each with the integer it carries on the wire. ADAPTER reads and
 * writes them as varints and uses fromValue to turn a wire number back into a constant.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 提示类型
 */
public enum SubmarineTipsStrategyType implements WireEnum {
  /**
   * 未知, 兜底类型
   */
  TIPS_STRATEGY_TYPE_UNKNOWN(0),

  TIPS_STRATEGY_TYPE_VV(1),

  /**
   * 每日次数限制
   */
  TIPS_STRATEGY_TYPE_FREQ_DAILY(2),

  TIPS_STRATEGY_TYPE_FREQ_CURRENT(3),

  /**
   * 自身安装后的时间差
   */
  TIPS_STRATEGY_TYPE_FREQ_INSTALL(4),

  /**
   * 浏览时长
   */
  TIPS_STRATEGY_TYPE_EXPORE_TIME(5),

  /**
   * 播放时长
   */
  TIPS_STRATEGY_TYPE_DURATION(6);

  public static final ProtoAdapter<SubmarineTipsStrategyType> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarineTipsStrategyType.class);

  private final int value;

  SubmarineTipsStrategyType(int value) {
    this.value = value;
  }

  /**
   * 提示类型
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * @param value 提示类型
   * @return {@link SubmarineTipsStrategyType}
   */
  public static SubmarineTipsStrategyType fromValue(int value) {
    // Numbers 0 through 6 map one to one. Any other number, such as 7 or -1, yields null, which
    // the enum adapter reports as EnumConstantNotFoundException instead of returning a constant.
    switch (value) {
      case 0: return TIPS_STRATEGY_TYPE_UNKNOWN;
      case 1: return TIPS_STRATEGY_TYPE_VV;
      case 2: return TIPS_STRATEGY_TYPE_FREQ_DAILY;
      case 3: return TIPS_STRATEGY_TYPE_FREQ_CURRENT;
      case 4: return TIPS_STRATEGY_TYPE_FREQ_INSTALL;
      case 5: return TIPS_STRATEGY_TYPE_EXPORE_TIME;
      case 6: return TIPS_STRATEGY_TYPE_DURATION;
      default: return null;
    }
  }
}
