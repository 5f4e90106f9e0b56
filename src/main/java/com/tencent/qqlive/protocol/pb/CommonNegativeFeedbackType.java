/*
 * Maps the three negative feedback types to protobuf numbers 0 to 2 and back, with a Wire adapter
 * built from the constants that reads and writes them by number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CommonNegativeFeedbackType
  implements WireEnum
{
  COMMON_NEGATIVE_FEEDBACK_TYPE_UNSPECIFIED(0),
  COMMON_NEGATIVE_FEEDBACK_TYPE_ALBUM(1),
  COMMON_NEGATIVE_FEEDBACK_TYPE_BINGE_WATCHING(2);
  public static final ProtoAdapter<CommonNegativeFeedbackType> ADAPTER;
  private final int value;
  
  static
  {
    ADAPTER = ProtoAdapter.newEnumAdapter(CommonNegativeFeedbackType.class);
  }
  
  private CommonNegativeFeedbackType(int value)
  {
    this.value = value;
  }
  
  /**
   * Numbers outside 0 to 2 yield null instead of throwing, so a caller converting an unknown
   * number must check for null.
   */
  public static CommonNegativeFeedbackType fromValue(int value)
  {
    if (value != 0)
    {
      if (value != 1)
      {
        if (value != 2) {
          return null;
        }
        return COMMON_NEGATIVE_FEEDBACK_TYPE_BINGE_WATCHING;
      }
      return COMMON_NEGATIVE_FEEDBACK_TYPE_ALBUM;
    }
    return COMMON_NEGATIVE_FEEDBACK_TYPE_UNSPECIFIED;
  }
  
  @Override
  public int getValue()
  {
    return value;
  }
}
