/*
 * Enumerates three item kinds numbered 0 to 2 (unknown first, then image and video) and exposes an
 * enum ProtoAdapter for them.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum FeedAdCycleCardItemType implements WireEnum {
  AD_CYCLE_CARD_ITEM_TYPE_UNKNOWN(0),

  AD_CYCLE_CARD_ITEM_TYPE_IMAGE(1),

  AD_CYCLE_CARD_ITEM_TYPE_VIDEO(2);

  public static final ProtoAdapter<FeedAdCycleCardItemType> ADAPTER = ProtoAdapter.newEnumAdapter(FeedAdCycleCardItemType.class);

  private final int value;

  private FeedAdCycleCardItemType(int value) {
    this.value = value;
  }

  /**
   * Return the constant for {@code value} or null.
   */
  public static FeedAdCycleCardItemType fromValue(int value) {
    // Returns null for any number other than 0, 1 and 2; for example, fromValue(3) is null.
    switch (value) {
      case 0: return AD_CYCLE_CARD_ITEM_TYPE_UNKNOWN;
      case 1: return AD_CYCLE_CARD_ITEM_TYPE_IMAGE;
      case 2: return AD_CYCLE_CARD_ITEM_TYPE_VIDEO;
      default: return null;
    }
  }

  @Override
  public int getValue() {
    return value;
  }
}
