/*
 * Wire protobuf enum for the ad focus media kind, pairing each constant with the wire number 0, 1
 * or 2 that getValue returns.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdFocusType implements WireEnum {
  AD_FOCUS_TYPE_UNKNOWN(0),

  AD_FOCUS_TYPE_IMAGE(1),

  AD_FOCUS_TYPE_VIDEO(2);

  public static final ProtoAdapter<AdFocusType> ADAPTER = ProtoAdapter.newEnumAdapter(AdFocusType.class);

  private final int value;

  AdFocusType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Numbers other than 0, 1 and 2 map to null, not to the unknown constant.
   */
  public static AdFocusType fromValue(int value) {
    switch (value) {
      case 0: return AD_FOCUS_TYPE_UNKNOWN;
      case 1: return AD_FOCUS_TYPE_IMAGE;
      case 2: return AD_FOCUS_TYPE_VIDEO;
      default: return null;
    }
  }
}
