/*
 * Maps the four splash-ad pricing modes to their protobuf enum numbers, zero through three.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplashAdPriceMode implements WireEnum {
  SPLASH_AD_PRICE_MODE_INVALID(0),

  SPLASH_AD_PRICE_MODE_CPM(1),

  SPLASH_AD_PRICE_MODE_CPD(2),

  SPLASH_AD_PRICE_MODE_FIRST_BRUSH(3);

  public static final ProtoAdapter<SplashAdPriceMode> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdPriceMode.class);

  private final int value;

  private SplashAdPriceMode(int value) {
    this.value = value;
  }

  @Override
  public int getValue() {
    return value;
  }

  /**
   * Converts a wire number back to a constant. Any number outside 0–3, for example 7, gives null
   * rather than throwing.
   */
  public static SplashAdPriceMode fromValue(int value) {
    switch (value) {
      case 0: return SPLASH_AD_PRICE_MODE_INVALID;
      case 1: return SPLASH_AD_PRICE_MODE_CPM;
      case 2: return SPLASH_AD_PRICE_MODE_CPD;
      case 3: return SPLASH_AD_PRICE_MODE_FIRST_BRUSH;
      default: return null;
    }
  }
}
