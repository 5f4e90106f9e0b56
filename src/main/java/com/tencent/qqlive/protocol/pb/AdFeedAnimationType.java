/*
 * Wire enum of feed animation kinds, each bound to the fixed protobuf number it is encoded as.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFeedAnimationType implements WireEnum {
  AD_FEED_ANIMATION_NONE(0),

  AD_FEED_ANIMATION_FADE_OUT(1),

  AD_FEED_ANIMATION_FROM_BIG_TO_SMALL(2);

  public static final ProtoAdapter<AdFeedAnimationType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFeedAnimationType.class);

  private final int value;

  AdFeedAnimationType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Maps a wire number back to its constant; any number other than 0, 1 or 2 returns null, which
   * callers must handle.
   */
  public static AdFeedAnimationType fromValue(int value) {
    switch (value) {
      case 0: return AD_FEED_ANIMATION_NONE;
      case 1: return AD_FEED_ANIMATION_FADE_OUT;
      case 2: return AD_FEED_ANIMATION_FROM_BIG_TO_SMALL;
      default: return null;
    }
  }
}
