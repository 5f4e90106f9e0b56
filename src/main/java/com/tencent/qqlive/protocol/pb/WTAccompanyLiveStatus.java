/*
 * Wire enum of seven live states numbered 0 to 6, read and written as tag 1 of the
 * live-status-change message; the adapter converts between constants and numbers through getValue
 * and fromValue.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum WTAccompanyLiveStatus implements WireEnum {
  WT_ACCOMPANY_LIVE_STATUS_UNSPECIFIED(0),

  WT_ACCOMPANY_LIVE_STATUS_WAITE(1),

  WT_ACCOMPANY_LIVE_STATUS_READY(2),

  WT_ACCOMPANY_LIVE_STATUS_ON_VIDEO(3),

  WT_ACCOMPANY_LIVE_STATUS_ON_AUDIO(4),

  WT_ACCOMPANY_LIVE_STATUS_MINIFY_OR_BACKGROUND(5),

  WT_ACCOMPANY_LIVE_STATUS_EXIT(6);

  public static final ProtoAdapter<WTAccompanyLiveStatus> ADAPTER = ProtoAdapter.newEnumAdapter(WTAccompanyLiveStatus.class);

  private final int value;

  WTAccompanyLiveStatus(int value) {
    this.value = value;
  }

  /**
   * Numbers outside 0 to 6 return null, so no constant is found; the live-status-change decoder
   * then keeps such a number as an unknown field instead of failing.
   */
  public static WTAccompanyLiveStatus fromValue(int value) {
    switch (value) {
      case 0: return WT_ACCOMPANY_LIVE_STATUS_UNSPECIFIED;
      case 1: return WT_ACCOMPANY_LIVE_STATUS_WAITE;
      case 2: return WT_ACCOMPANY_LIVE_STATUS_READY;
      case 3: return WT_ACCOMPANY_LIVE_STATUS_ON_VIDEO;
      case 4: return WT_ACCOMPANY_LIVE_STATUS_ON_AUDIO;
      case 5: return WT_ACCOMPANY_LIVE_STATUS_MINIFY_OR_BACKGROUND;
      case 6: return WT_ACCOMPANY_LIVE_STATUS_EXIT;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
