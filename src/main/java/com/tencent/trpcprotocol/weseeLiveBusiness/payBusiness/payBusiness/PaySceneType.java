/*
 * Lists the payment scene kinds with wire numbers 0 through 5, where 0 is INVALID, the default
 * that GetProductInfoReq uses for scene_type. ADAPTER maps wire numbers to these constants.
 */
package com.tencent.trpcprotocol.weseeLiveBusiness.payBusiness.payBusiness;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum PaySceneType implements WireEnum {
  INVALID(0),

  LiveFission(1),

  PDDActivity(2),

  ShortVideoActivity(3),

  ShortVideoDiscount(4),

  VideoSelling(5);

  public static final ProtoAdapter<PaySceneType> ADAPTER = ProtoAdapter.newEnumAdapter(PaySceneType.class);

  private final int value;

  PaySceneType(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Returns null for any number outside 0–5. For example, fromValue(3) gives ShortVideoActivity,
   * but fromValue(6) gives null, so callers must check the result.
   */
  public static PaySceneType fromValue(int value) {
    switch (value) {
      case 0: return INVALID;
      case 1: return LiveFission;
      case 2: return PDDActivity;
      case 3: return ShortVideoActivity;
      case 4: return ShortVideoDiscount;
      case 5: return VideoSelling;
      default: return null;
    }
  }
}
