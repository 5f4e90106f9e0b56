/*
 * Wire enum of keys for extra data on page requests, numbered 0 to 2. The adapter uses getValue
 * and fromValue to convert between constants and the numbers sent on the wire.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarinePageRequestExtraDataKey implements WireEnum {
  SUBMARINE_PAGE_REQUEST_EXTRA_DATA_KEY_UNSPECIFIED(0),

  SUBMARINE_PAGE_REQUEST_EXTRA_DATA_KEY_COLLECTION(1),

  SUBMARINE_PAGE_REQUEST_EXTRA_DATA_KEY_INTRO_BUTTON(2);

  public static final ProtoAdapter<SubmarinePageRequestExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarinePageRequestExtraDataKey.class);

  private final int value;

  private SubmarinePageRequestExtraDataKey(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SubmarinePageRequestExtraDataKey fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_PAGE_REQUEST_EXTRA_DATA_KEY_UNSPECIFIED;
      case 1: return SUBMARINE_PAGE_REQUEST_EXTRA_DATA_KEY_COLLECTION;
      case 2: return SUBMARINE_PAGE_REQUEST_EXTRA_DATA_KEY_INTRO_BUTTON;
      // For example, 3 is not listed and gives null, which the adapter reports as an unknown
      // constant.
      default: return null;
    }
  }
}
