/*
 * A Wire enum for a three-state switch, unspecified (0), open (1) and close (2); getValue gives
 * the wire number and fromValue maps it back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DanmakuSwitch
    implements WireEnum {
  DANMAKU_SWITCH_UNSPECIFIED(0),

  DANMAKU_SWITCH_OPEN(1),

  DANMAKU_SWITCH_CLOSE(2);

  public static final ProtoAdapter<DanmakuSwitch> ADAPTER = ProtoAdapter.newEnumAdapter(DanmakuSwitch.class);

  private final int value;

  private DanmakuSwitch(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static DanmakuSwitch fromValue(int value) {
    switch (value) {
      case 0: return DANMAKU_SWITCH_UNSPECIFIED;
      case 1: return DANMAKU_SWITCH_OPEN;
      case 2: return DANMAKU_SWITCH_CLOSE;
      // Numbers other than 0, 1 or 2 yield null, which the enum adapter reports as an unknown
      // constant.
      default: return null;
    }
  }
}
