/*
 * Lists the protobuf action types a resource can carry, ties each one to its wire number from 0 to
 * 8, and exposes a Wire enum adapter so messages can read and write these types as varints.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum ResourceActionType
  implements WireEnum
{
  RESOURCE_ACTION_TYPE_UNKNOWN(0),  RESOURCE_ACTION_TYPE_NATIVE(1),  RESOURCE_ACTION_TYPE_DOWNLOAD(2),  RESOURCE_ACTION_TYPE_JUMP_AND_DOWNLOAD(3),  RESOURCE_ACTION_TYPE_GAME_BOOK(4),
  RESOURCE_ACTION_TYPE_APP_OPEN(5),
  RESOURCE_ACTION_TYPE_APP_DOWNLOAD(6),
  RESOURCE_ACTION_TYPE_APP_HALF_SCREEN(7),
  RESOURCE_ACTION_TYPE_CHANNEL_TOPUP(8);
  
  /**
   * Built once from the enum class, and each constant is written as the number its getValue()
   * returns.
   */
  public static final ProtoAdapter<ResourceActionType> ADAPTER = ProtoAdapter.newEnumAdapter(ResourceActionType.class);
  private final int value;
  
  private ResourceActionType(int value)
  {
    this.value = value;
  }
  
  /**
   * Maps a wire number back to its constant, which is the reverse of getValue(). Any number
   * outside 0 to 8, such as 9 or -1, falls to the default branch and yields null rather than an
   * exception.
   */
  public static ResourceActionType fromValue(int value)
  {
    switch (value)
    {
    default: 
      return null;
    case 8: 
      return RESOURCE_ACTION_TYPE_CHANNEL_TOPUP;
    case 7: 
      return RESOURCE_ACTION_TYPE_APP_HALF_SCREEN;
    case 6: 
      return RESOURCE_ACTION_TYPE_APP_DOWNLOAD;
    case 5: 
      return RESOURCE_ACTION_TYPE_APP_OPEN;
    case 4: 
      return RESOURCE_ACTION_TYPE_GAME_BOOK;
    case 3: 
      return RESOURCE_ACTION_TYPE_JUMP_AND_DOWNLOAD;
    case 2: 
      return RESOURCE_ACTION_TYPE_DOWNLOAD;
    case 1: 
      return RESOURCE_ACTION_TYPE_NATIVE;
    case 0: 
      return RESOURCE_ACTION_TYPE_UNKNOWN;
    }
  }
  
  @Override
  public int getValue()
  {
    return this.value;
  }
}
