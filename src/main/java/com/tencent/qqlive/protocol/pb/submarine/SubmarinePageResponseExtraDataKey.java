/*
 * Wire enum of keys for extra data on page responses, such as creator, intro button and episode
 * details, numbered 0 to 4. getValue gives the wire number, and fromValue reverses it for the
 * adapter.
 */
package com.tencent.qqlive.protocol.pb.submarine;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SubmarinePageResponseExtraDataKey implements WireEnum {
  SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_UNSPECIFIED(0),

  SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_CREATOR(1),

  SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_INTRO_BUTTON(2),

  SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_EPISODES_DESCRIPTION(3),

  SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_EPISODES_DOWNLOAD(4);

  public static final ProtoAdapter<SubmarinePageResponseExtraDataKey> ADAPTER = ProtoAdapter.newEnumAdapter(SubmarinePageResponseExtraDataKey.class);

  private final int value;

  private SubmarinePageResponseExtraDataKey(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  public static SubmarinePageResponseExtraDataKey fromValue(int value) {
    switch (value) {
      case 0: return SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_UNSPECIFIED;
      case 1: return SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_CREATOR;
      case 2: return SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_INTRO_BUTTON;
      case 3: return SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_EPISODES_DESCRIPTION;
      case 4: return SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_EPISODES_DOWNLOAD;
      // Only 0 to 4 resolve; any other number gives null, which surfaces during decoding as an
      // unknown enum constant rather than as a default key.
      default: return null;
    }
  }
}
