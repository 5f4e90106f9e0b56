/*
 * Wire protobuf enum for the light-interaction style of an item, pairing each constant with wire
 * number 0, 1 or 2; ADAPTER reads and writes those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFocusLightInteractionStyle implements WireEnum {
  AD_FOCUS_LIGHT_INTERACTION_STYLE_UNKNOWN(0),

  AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT(1),

  AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER(2);

  public static final ProtoAdapter<AdFocusLightInteractionStyle> ADAPTER = ProtoAdapter.newEnumAdapter(AdFocusLightInteractionStyle.class);

  private final int value;

  AdFocusLightInteractionStyle(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup from a wire number. Anything outside 0 to 2 yields null rather than throwing,
   * so callers must handle null.
   */
  public static AdFocusLightInteractionStyle fromValue(int value) {
    switch (value) {
      case 0: return AD_FOCUS_LIGHT_INTERACTION_STYLE_UNKNOWN;
      case 1: return AD_FOCUS_LIGHT_INTERACTION_STYLE_HIGHLIGHT;
      case 2: return AD_FOCUS_LIGHT_INTERACTION_STYLE_CENTER;
      default: return null;
    }
  }
}
