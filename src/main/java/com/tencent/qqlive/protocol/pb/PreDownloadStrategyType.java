/*
 * Enum of pre-download strategy codes (no type, user added, next episode, and recommendation),
 * each paired with the integer written on the wire.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PreDownloadStrategyType implements WireEnum {
  /**
   * 无策略类型
   */
  STRATEGY_NO_TYPE(0),

  /**
   * 用户手动添加预下载的
   */
  STRATEGY_USER_ADD(1),

  /**
   * 预取下一集
   */
  STRATEGY_PRE_NEXT_EPISODE(2),

  /**
   * 推荐
   */
  STRATEGY_RECOMMEND(3);

  public static final ProtoAdapter<PreDownloadStrategyType> ADAPTER = ProtoAdapter.newEnumAdapter(PreDownloadStrategyType.class);

  private final int value;

  PreDownloadStrategyType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static PreDownloadStrategyType fromValue(int value) {
    // Numbers 0 to 3 map to constants, and any other number, such as 4, returns null.
    switch (value) {
      case 0: return STRATEGY_NO_TYPE;
      case 1: return STRATEGY_USER_ADD;
      case 2: return STRATEGY_PRE_NEXT_EPISODE;
      case 3: return STRATEGY_RECOMMEND;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
