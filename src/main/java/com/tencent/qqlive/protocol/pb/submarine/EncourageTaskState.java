/*
 * Maps the task-state numbers 0 to 3 to enum constants so the protobuf layer can read and write
 * task_state as a varint.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum EncourageTaskState implements WireEnum {
  /**
   * 未开始执行
   */
  ENCOURAGE_TASK_STATE_NOT_START(0),

  /**
   * 执行中
   */
  ENCOURAGE_TASK_STATE_EXECUTING(1),

  /**
   * 已完成
   */
  ENCOURAGE_TASK_STATE_COMPLETED(2),

  /**
   * 已领取奖励
   */
  ENCOURAGE_TASK_STATE_REWARDED(3);

  /**
   * The adapter resolves numbers through fromValue, and a null result makes decoding throw
   * EnumConstantNotFoundException, which EncourageTask keeps as an unknown field.
   */
  public static final ProtoAdapter<EncourageTaskState> ADAPTER = ProtoAdapter.newEnumAdapter(EncourageTaskState.class);

  private final int value;

  EncourageTaskState(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0 to 3, for example 4, instead of throwing.
   */
  public static EncourageTaskState fromValue(int value) {
    switch (value) {
      case 0: return ENCOURAGE_TASK_STATE_NOT_START;
      case 1: return ENCOURAGE_TASK_STATE_EXECUTING;
      case 2: return ENCOURAGE_TASK_STATE_COMPLETED;
      case 3: return ENCOURAGE_TASK_STATE_REWARDED;
      default: return null;
    }
  }
}
