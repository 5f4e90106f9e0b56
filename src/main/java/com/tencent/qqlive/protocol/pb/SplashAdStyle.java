/*
 * Maps the integer codes of a splash ad style to enum constants and back. getValue gives each
 * constant's code, fromValue turns a code into its constant, and ADAPTER encodes and decodes the
 * enum through those codes.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SplashAdStyle
  implements WireEnum
{
  SPLASH_AD_STYLE_INVALID(0),
  SPLASH_AD_STYLE_NORMAL(1),
  SPLASH_AD_STYLE_LUXURY(2),
  SPLASH_AD_STYLE_LINKAGE(3),
  SPLASH_AD_STYLE_SKIP(4);
  
  public static final ProtoAdapter<SplashAdStyle> ADAPTER = ProtoAdapter.newEnumAdapter(SplashAdStyle.class);
  private final int value;
  
  private SplashAdStyle(int value)
  {
    this.value = value;
  }
  
  /**
   * Returns null for any code outside 0 to 4, for example 7, rather than throwing.
   */
  public static SplashAdStyle fromValue(int value)
  {
    if (value != 0)
    {
      if (value != 1)
      {
        if (value != 2)
        {
          if (value != 3)
          {
            if (value != 4) {
              return null;
            }
            return SPLASH_AD_STYLE_SKIP;
          }
          return SPLASH_AD_STYLE_LINKAGE;
        }
        return SPLASH_AD_STYLE_LUXURY;
      }
      return SPLASH_AD_STYLE_NORMAL;
    }
    return SPLASH_AD_STYLE_INVALID;
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
}
