/*
 * Holds one page of recommendation items with a required error code, an optional paging context
 * and a has-next-page flag, under JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterRecommendFeedResponse
  extends JceStruct
{
  public static ArrayList<UserCenterRecommendItem> cache_UserCenterRecommendList = new ArrayList();
  public ArrayList<UserCenterRecommendItem> UserCenterRecommendList = null;
  public int errCode = 0;
  public boolean hasNextPage = false;
  public String pageContext = "";
  
  /**
   * Puts one empty item in the static template list so the elements of tag 1 decode as
   * UserCenterRecommendItem.
   */
  static
  {
    UserCenterRecommendItem item = new UserCenterRecommendItem();
    cache_UserCenterRecommendList.add(item);
  }
  
  public UserCenterRecommendFeedResponse() {}
  
  public UserCenterRecommendFeedResponse(int errCode, ArrayList<UserCenterRecommendItem> list, String pageContext, boolean hasNextPage)
  {
    this.errCode = errCode;
    this.UserCenterRecommendList = list;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.UserCenterRecommendList = ((ArrayList)stream.read(cache_UserCenterRecommendList, 1, false));
    this.pageContext = stream.readString(2, false);
    // If tag 3 is absent, the flag keeps its prior value, which is false on a fresh instance.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.UserCenterRecommendList != null) {
      stream.write(this.UserCenterRecommendList, 1);
    }
    if (this.pageContext != null) {
      stream.write(this.pageContext, 2);
    }
    // The flag is a primitive, so it is written every time, even when false.
    stream.write(this.hasNextPage, 3);
  }
}
