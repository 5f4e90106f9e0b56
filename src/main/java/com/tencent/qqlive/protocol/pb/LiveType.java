/*
 * Enumerates the live broadcast types with wire numbers 0–2. ADAPTER serializes a constant as its
 * number, and fromValue maps a number back to its constant, returning null for any other number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

/**
 *  [类型定义] 直播类型
 */
public enum LiveType implements WireEnum {
  LIVE_TYPE_UNSPECIFIED(0),

  /**
   * 常规直播
   */
  LIVE_TYPE_NORMAL(1),

  /**
   * 图文直播
   */
  LIVE_TYPE_GRAPHIC(2);

  public static final ProtoAdapter<LiveType> ADAPTER = ProtoAdapter.newEnumAdapter(LiveType.class);

  private final int value;

  LiveType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static LiveType fromValue(int value) {
    switch (value) {
      case 0: return LIVE_TYPE_UNSPECIFIED;
      case 1: return LIVE_TYPE_NORMAL;
      case 2: return LIVE_TYPE_GRAPHIC;
      default: return null;
    }
  }
}
