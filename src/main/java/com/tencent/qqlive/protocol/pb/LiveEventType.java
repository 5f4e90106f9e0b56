/*
 * Enumerates live-event kinds with their protobuf wire numbers 0 to 5. ADAPTER, getValue and
 * fromValue convert between numbers and constants for the Wire runtime.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum LiveEventType implements WireEnum {
  UNKNOWN_LIVE_EVENT(0),

  FOLLOW_VCUID(1),

  SHARE_PID(2),

  CHASE_DRAMA(3),

  LOTTERY(4),

  ENTER_ROOM(5);

  public static final ProtoAdapter<LiveEventType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveEventType.class);

  private final int value;

  private LiveEventType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Any number outside 0 to 5 yields null instead of an exception.
   */
  public static LiveEventType fromValue(int value) {
    switch (value) {
      case 0: return UNKNOWN_LIVE_EVENT;
      case 1: return FOLLOW_VCUID;
      case 2: return SHARE_PID;
      case 3: return CHASE_DRAMA;
      case 4: return LOTTERY;
      case 5: return ENTER_ROOM;
      default: return null;
    }
  }
}
