/*
 * Maps the numbers 0, 1 and 2 of a protobuf enum to three content pull types, with a Wire adapter
 * that reads and writes them by number.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorContentPullType
  implements WireEnum
{
  CREATOR_CONTENT_PULL_TYPE_UNSPECIFIED(0),
  CREATOR_CONTENT_PULL_TYPE_SUBSCRIBE(1),
  CREATOR_CONTENT_PULL_TYPE_RECOMMEND(2);
  
  public static final ProtoAdapter<CreatorContentPullType> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorContentPullType.class);
  private final int value;
  
  private CreatorContentPullType(int value)
  {
    this.value = value;
  }
  
  /**
   * Returns null for any number other than 0, 1 or 2, so a number from a newer sender has no
   * constant here; for example, 3 gives null.
   */
  public static CreatorContentPullType fromValue(int value)
  {
    if (value != 0)
    {
      if (value != 1)
      {
        if (value != 2) {
          return null;
        }
        return CREATOR_CONTENT_PULL_TYPE_RECOMMEND;
      }
      return CREATOR_CONTENT_PULL_TYPE_SUBSCRIBE;
    }
    return CREATOR_CONTENT_PULL_TYPE_UNSPECIFIED;
  }
  
  @Override
  public int getValue()
  {
    // This number is what goes on the wire, not the ordinal, though here the two match.
    return this.value;
  }
}
