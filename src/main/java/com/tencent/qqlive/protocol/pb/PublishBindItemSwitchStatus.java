/*
 * Names the four switch states by int codes 0 to 3, with an adapter that reads and writes them as
 * those codes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PublishBindItemSwitchStatus implements WireEnum {
  SWITCH_STATUS_UNSPECIFIED(0),

  SWITCH_STATUS_OPEN(1),

  SWITCH_STATUS_CLOSE(2),

  /**
   * 展示未绑定的状态
   */
  SWITCH_STATUS_UNBIND(3);

  public static final ProtoAdapter<PublishBindItemSwitchStatus> ADAPTER = ProtoAdapter.newEnumAdapter(PublishBindItemSwitchStatus.class);

  private final int value;

  PublishBindItemSwitchStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Looks up a constant by its code; an unknown code such as 4 returns null rather than throwing.
   */
  public static PublishBindItemSwitchStatus fromValue(int value) {
    switch (value) {
      case 0: return SWITCH_STATUS_UNSPECIFIED;
      case 1: return SWITCH_STATUS_OPEN;
      case 2: return SWITCH_STATUS_CLOSE;
      case 3: return SWITCH_STATUS_UNBIND;
      default: return null;
    }
  }
}
