/*
 * Maps the three guide display config keys to their protobuf numbers 0 to 2 and back, with a Wire
 * enum adapter that reads and writes a key by its number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommonGuideConfigKey
  implements WireEnum
{
  COMMON_GUIDE_DISPLAY_CONFIG_UNSPECIFIED(0),
  COMMON_GUIDE_DISPLAY_CONFIG_RECOMMEND_CARD1(1),
  COMMON_GUIDE_DISPLAY_CONFIG_RECOMMEND_CARD2(2);
  public static final ProtoAdapter<CommonGuideConfigKey> ADAPTER;
  private final int value;
  
  static
  {
    ADAPTER = ProtoAdapter.newEnumAdapter(CommonGuideConfigKey.class);
  }
  
  private CommonGuideConfigKey(int value)
  {
    this.value = value;
  }
  
  /**
   * Any number other than 0, 1 or 2 gives null rather than throwing, so callers must handle an
   * unrecognized key.
   */
  public static CommonGuideConfigKey fromValue(int value)
  {
    if (value != 0)
    {
      if (value != 1)
      {
        if (value != 2) {
          return null;
        }
        return COMMON_GUIDE_DISPLAY_CONFIG_RECOMMEND_CARD2;
      }
      return COMMON_GUIDE_DISPLAY_CONFIG_RECOMMEND_CARD1;
    }
    return COMMON_GUIDE_DISPLAY_CONFIG_UNSPECIFIED;
  }
  
  @Override
  public int getValue()
  {
    return value;
  }
}
