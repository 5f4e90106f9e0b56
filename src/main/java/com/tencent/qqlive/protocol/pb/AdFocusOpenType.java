/*
 * Wire protobuf enum listing the ways an ad focus item can be opened, pairing each constant with
 * wire number 0 to 3; ADAPTER encodes them as those numbers.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFocusOpenType implements WireEnum {
  AD_FOCUS_OPEN_TYPE_UNKNOWN(0),

  AD_FOCUS_OPEN_TYPE_IMMERSIVE(1),

  AD_FOCUS_OPEN_TYPE_DO_ACTION(2),

  AD_FOCUS_OPEN_TYPE_IMMERSIVE_PORTRAIT(3);

  public static final ProtoAdapter<AdFocusOpenType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFocusOpenType.class);

  private final int value;

  AdFocusOpenType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Reverse lookup from a wire number. Anything outside 0 to 3 yields null rather than throwing,
   * so callers must handle null.
   */
  public static AdFocusOpenType fromValue(int value) {
    switch (value) {
      case 0: return AD_FOCUS_OPEN_TYPE_UNKNOWN;
      case 1: return AD_FOCUS_OPEN_TYPE_IMMERSIVE;
      case 2: return AD_FOCUS_OPEN_TYPE_DO_ACTION;
      case 3: return AD_FOCUS_OPEN_TYPE_IMMERSIVE_PORTRAIT;
      default: return null;
    }
  }
}
