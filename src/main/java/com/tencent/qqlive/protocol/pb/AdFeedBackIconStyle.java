/*
 * Maps the feedback icon style between its enum constants and protobuf integer codes. fromValue
 * returns null for any other code, and the Wire enum adapter in ADAPTER treats that null as an
 * unknown value.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFeedBackIconStyle implements WireEnum {
  AD_FEED_BACK_ICON_STYLE_UNKNOWN(0),

  AD_FEED_BACK_ICON_STYLE_MORE(1),

  AD_FEED_BACK_ICON_STYLE_CLOSE(2);

  public static final ProtoAdapter<AdFeedBackIconStyle> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedBackIconStyle.class);

  private final int value;

  private AdFeedBackIconStyle(int value) {
    this.value = value;
  }

  public static AdFeedBackIconStyle fromValue(int value) {
    switch (value) {
      case 0: return AD_FEED_BACK_ICON_STYLE_UNKNOWN;
      case 1: return AD_FEED_BACK_ICON_STYLE_MORE;
      case 2: return AD_FEED_BACK_ICON_STYLE_CLOSE;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
