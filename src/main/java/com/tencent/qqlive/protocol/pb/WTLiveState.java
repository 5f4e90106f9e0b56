/*
 * Gives the four live-state constants the protobuf enum numbers 0 to 3. ADAPTER reads and writes
 * them by number, getValue returns a constant's number, and fromValue turns a number back into a
 * constant.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTLiveState implements WireEnum {
  /**
   * 当前没有直播状态
   */
  WT_LIVE_STATE_NULL(0),

  /**
   * 尚未开播
   */
  WT_LIVE_STATE_BEFORE(1),

  /**
   * 正在直播
   */
  WT_LIVE_STATE_BELIVE(2),

  /**
   * 结束本次直播
   */
  WT_LIVE_STATE_ENDED(3);

  public static final ProtoAdapter<WTLiveState> ADAPTER = ProtoAdapter.newEnumAdapter(WTLiveState.class);

  private final int value;

  private WTLiveState(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static WTLiveState fromValue(int value) {
    // Every number from 0 to 3 has a constant; any other, such as 4, returns null.
    switch (value) {
      case 0: return WT_LIVE_STATE_NULL;
      case 1: return WT_LIVE_STATE_BEFORE;
      case 2: return WT_LIVE_STATE_BELIVE;
      case 3: return WT_LIVE_STATE_ENDED;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
