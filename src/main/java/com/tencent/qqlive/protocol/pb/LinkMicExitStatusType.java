/*
 * Wire enum of exit status values, each constant tied to its protobuf number, with ADAPTER
 * converting between constants and numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 下麦 状态
 */
public enum LinkMicExitStatusType implements WireEnum {
  /**
   * 未指定
   */
  LIVE_LINK_MIC_EXIT_STATUS_UNKNOWN(0),

  /**
   * 主动下麦
   */
  LIVE_LINK_MIC_EXIT_STATUS_INITIATIVE(1),

  /**
   * 被动下麦
   */
  LIVE_LINK_MIC_EXIT_STATUS_PASSIVE(2);

  public static final ProtoAdapter<LinkMicExitStatusType> ADAPTER = ProtoAdapter.newEnumAdapter(LinkMicExitStatusType.class);

  private final int value;

  LinkMicExitStatusType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static LinkMicExitStatusType fromValue(int value) {
    switch (value) {
      case 0: return LIVE_LINK_MIC_EXIT_STATUS_UNKNOWN;
      case 1: return LIVE_LINK_MIC_EXIT_STATUS_INITIATIVE;
      case 2: return LIVE_LINK_MIC_EXIT_STATUS_PASSIVE;
      // Numbers outside 0 to 2 give null, so callers must treat null as an unrecognized status
      // instead of assuming UNKNOWN.
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
