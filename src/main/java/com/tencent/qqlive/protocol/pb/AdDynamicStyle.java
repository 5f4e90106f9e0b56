/*
 * Maps four ad dynamic styles to protobuf numbers 0 through 3 and provides a Wire adapter for
 * encoding and decoding them as enum values; 0 is the unspecified style.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AdDynamicStyle
  implements WireEnum
{
  AD_DYNAMIC_STYLE_UNSPECIFIED(0),
  
  AD_DYNAMIC_STYLE_VIDEO_SEARCH_VERTICAL(1),
  
  AD_DYNAMIC_STYLE_VIDEO_SEARCH_HORIZONTAL(2),
  
  AD_DYNAMIC_STYLE_FEED_REWARD(3);
  
  public static final ProtoAdapter<AdDynamicStyle> ADAPTER = ProtoAdapter.newEnumAdapter(AdDynamicStyle.class);
  private final int value;
  
  private AdDynamicStyle(int value)
  {
    this.value = value;
  }
  
  /**
   * Resolves a wire number to its constant through nested checks, e.g. 2 gives
   * AD_DYNAMIC_STYLE_VIDEO_SEARCH_HORIZONTAL; numbers outside 0 to 3 return null.
   */
  public static AdDynamicStyle fromValue(int value)
  {
    if (value != 0)
    {
      if (value != 1)
      {
        if (value != 2)
        {
          if (value != 3) {
            return null;
          }
          return AD_DYNAMIC_STYLE_FEED_REWARD;
        }
        return AD_DYNAMIC_STYLE_VIDEO_SEARCH_HORIZONTAL;
      }
      return AD_DYNAMIC_STYLE_VIDEO_SEARCH_VERTICAL;
    }
    return AD_DYNAMIC_STYLE_UNSPECIFIED;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
