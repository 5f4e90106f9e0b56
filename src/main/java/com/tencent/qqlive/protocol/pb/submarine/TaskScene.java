/*
 * Maps wire number 0 to its only constant, TASK_SCENE_UNDEFINED, for protobuf fields typed
 * TaskScene. fromValue returns null for every other number, so any other value read from the wire
 * has no constant here.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum TaskScene implements WireEnum {
  TASK_SCENE_UNDEFINED(0);

  public static final ProtoAdapter<TaskScene> ADAPTER = ProtoAdapter.newEnumAdapter(TaskScene.class);

  private final int value;

  TaskScene(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static TaskScene fromValue(int value) {
    switch (value) {
      case 0: return TASK_SCENE_UNDEFINED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
