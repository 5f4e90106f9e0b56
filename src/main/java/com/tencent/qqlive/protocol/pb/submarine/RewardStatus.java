/*
 * Lists the reward claim states as protobuf enum constants, each tied to the wire number returned
 * by getValue; fromValue maps those numbers back and returns null for anything other than 0, 1 or
 * 2.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 奖励领取状态
 */
public enum RewardStatus implements WireEnum {
  /**
   * 没有奖励的时候，用这个状态
   */
  REWARD_STATUS_UNDIFINED(0),

  /**
   * 已达到观看目标，但还未领取奖励
   */
  REWARD_STATUS_NOT(1),

  /**
   * 已领取过奖励
   */
  REWARD_STATUS_REWARDED(2);

  public static final ProtoAdapter<RewardStatus> ADAPTER = ProtoAdapter.newEnumAdapter(RewardStatus.class);

  private final int value;

  RewardStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static RewardStatus fromValue(int value) {
    switch (value) {
      case 0: return REWARD_STATUS_UNDIFINED;
      case 1: return REWARD_STATUS_NOT;
      case 2: return REWARD_STATUS_REWARDED;
      default: return null;
    }
  }
}
