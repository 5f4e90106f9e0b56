/*
 * Enumerates the four content styles of a Doki feed card block, each tied to its wire number 0 to
 * 3, with a Wire adapter that encodes them as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum DokiFeedCardBlockStyleType implements WireEnum {
  DOKI_FEED_CARD_BLOCK_STYLE_TYPE_TXT(0),

  DOKI_FEED_CARD_BLOCK_STYLE_TYPE_IMAGE(1),

  DOKI_FEED_CARD_BLOCK_STYLE_TYPE_VIDEO(2),

  DOKI_FEED_CARD_BLOCK_STYLE_TYPE_VOICE(3);

  public static final ProtoAdapter<DokiFeedCardBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(DokiFeedCardBlockStyleType.class);

  private final int value;

  DokiFeedCardBlockStyleType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Inverse of getValue; any number outside 0 to 3 returns null, so callers must handle values
   * this enum does not list.
   */
  public static DokiFeedCardBlockStyleType fromValue(int value) {
    switch (value) {
      case 0: return DOKI_FEED_CARD_BLOCK_STYLE_TYPE_TXT;
      case 1: return DOKI_FEED_CARD_BLOCK_STYLE_TYPE_IMAGE;
      case 2: return DOKI_FEED_CARD_BLOCK_STYLE_TYPE_VIDEO;
      case 3: return DOKI_FEED_CARD_BLOCK_STYLE_TYPE_VOICE;
      default: return null;
    }
  }
}
