/*
 * Enumerates the stages of a live broadcast with protobuf numbers 0 to 5, and LiveRequestInfo and
 * LiveStatusInfo read and write it through ADAPTER.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 * 直播状态
 */
public enum LiveStatus implements WireEnum {
  /**
   * 默认值占位
   */
  LIVE_STATUS_UNSPECIFIED(0),

  /**
   * 直播前
   */
  LIVE_STATUS_BEFORE(1),

  /**
   * 直播中
   */
  LIVE_STATUS_ON(2),

  /**
   * 直播结束
   */
  LIVE_STATUS_END(3),

  /**
   * 直播过期
   */
  LIVE_STATUES_EXPIRED(4),

  /**
   * 直播取消
   */
  LIVE_STATUS_CANCEL(5);

  /**
   * The message adapters call this for status fields, and they catch EnumConstantNotFoundException
   * when a number has no constant.
   */
  public static final ProtoAdapter<LiveStatus> ADAPTER = ProtoAdapter.newEnumAdapter(LiveStatus.class);

  private final int value;

  LiveStatus(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Looks up a constant by wire number and returns null for anything outside 0 to 5 instead of
   * throwing.
   */
  public static LiveStatus fromValue(int value) {
    switch (value) {
      case 0: return LIVE_STATUS_UNSPECIFIED;
      case 1: return LIVE_STATUS_BEFORE;
      case 2: return LIVE_STATUS_ON;
      case 3: return LIVE_STATUS_END;
      case 4: return LIVE_STATUES_EXPIRED;
      case 5: return LIVE_STATUS_CANCEL;
      default: return null;
    }
  }
}
