/*
 * A protobuf enum of channel dynamic entry kinds, each constant bound to a fixed wire number that
 * getValue returns and fromValue maps back.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ChannelDynamicEntryType implements WireEnum {
  /**
   * 固定值0
   */
  CHANNEL_DYNAMIC_ENTRY_TYPE_UNSPECIFIED(0),

  CHANNEL_DYNAMIC_ENTRY_TYPE_MINI_VIDEO(1),

  CHANNEL_DYNAMIC_ENTRY_TYPE_FOLLOW(2);

  public static final ProtoAdapter<ChannelDynamicEntryType> ADAPTER = ProtoAdapter.newEnumAdapter(ChannelDynamicEntryType.class);

  private final int value;

  ChannelDynamicEntryType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers outside 0 to 2, such as 3, give null rather than an exception, so callers must handle
   * unknown values.
   */
  public static ChannelDynamicEntryType fromValue(int value) {
    switch (value) {
      case 0: return CHANNEL_DYNAMIC_ENTRY_TYPE_UNSPECIFIED;
      case 1: return CHANNEL_DYNAMIC_ENTRY_TYPE_MINI_VIDEO;
      case 2: return CHANNEL_DYNAMIC_ENTRY_TYPE_FOLLOW;
      default: return null;
    }
  }
}
