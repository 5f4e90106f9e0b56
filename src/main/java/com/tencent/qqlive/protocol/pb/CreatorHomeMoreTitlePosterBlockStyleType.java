/*
 * Lists the display styles for a poster block on the creator home page as a Wire protobuf enum.
 * Each constant carries its wire number, and ADAPTER uses these numbers to read and write the
 * enum.
 */
package com.tencent.qqlive.protocol.pb;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum CreatorHomeMoreTitlePosterBlockStyleType
  implements WireEnum
{
  CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_UNSPECIFIED(0),
  CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_LONG_VIDEO(1),
  CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_MIDDLE_VIDEO(2),
  CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_LANDSCAPE_LONG_VIDEO(3);
  
  public static final ProtoAdapter<CreatorHomeMoreTitlePosterBlockStyleType> ADAPTER = ProtoAdapter.newEnumAdapter(CreatorHomeMoreTitlePosterBlockStyleType.class);
  private final int value;
  
  private CreatorHomeMoreTitlePosterBlockStyleType(int value)
  {
    this.value = value;
  }
  
  /**
   * Maps a wire number to its constant and returns null for any number outside 0 to 3, such as 4
   * or -1, so callers must handle null.
   */
  public static CreatorHomeMoreTitlePosterBlockStyleType fromValue(int value)
  {
    switch (value)
    {
    default: 
      return null;
    case 0: 
      return CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_UNSPECIFIED;
    case 1: 
      return CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_LONG_VIDEO;
    case 2: 
      return CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_MIDDLE_VIDEO;
    case 3: 
      return CREATOR_HOME_MORE_TITLE_POSTER_BLOCK_STYLE_TYPE_CREATOR_HOME_PAGE_LANDSCAPE_LONG_VIDEO;
    }
  }
  
  @Override
  public int getValue()
  {
    // Returns the wire number given to the constructor, for example 3 for the landscape long video
    // style.
    return this.value;
  }
}
