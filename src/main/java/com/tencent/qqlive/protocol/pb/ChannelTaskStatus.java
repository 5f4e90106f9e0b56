/*
 * Lists a channel task's status as a Wire enum with wire values 0 (unfinished), 1 (finished) and 2
 * (failed). fromValue maps numbers back and returns null for any other value, which ADAPTER
 * reports as an unknown constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChannelTaskStatus implements WireEnum {
  TASK_STATUS_UNFINISHED(0),

  TASK_STATUS_FINISHED(1),

  TASK_STATUS_FAILED(2);

  public static final ProtoAdapter<ChannelTaskStatus> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelTaskStatus.class);

  private final int value;

  ChannelTaskStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static ChannelTaskStatus fromValue(int value) {
    switch (value) {
      case 0: return TASK_STATUS_UNFINISHED;
      case 1: return TASK_STATUS_FINISHED;
      case 2: return TASK_STATUS_FAILED;
      default: return null;
    }
  }
}
