/*
 * Groups a section key, an optional action bar, a list of interest items and an optional
 * recommended item, and serializes them under JCE tags 0 to 3. Only sectionKey at tag 0 is
 * required on read, and it is written without a null check. The other three fields are skipped on
 * write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterInterestSection extends JceStruct
{
  public static ActionBarInfo cache_barInfo = new ActionBarInfo();
  public static ArrayList<UserCenterInterestItem> cache_items = new ArrayList();
  public static UserCenterInterestRecommendItem cache_recommendItem;
  public ActionBarInfo barInfo = null;
  public ArrayList<UserCenterInterestItem> items = null;
  public UserCenterInterestRecommendItem recommendItem = null;
  public String sectionKey = "";
  
  /**
   * Each template list holds one element so the stream knows what element type to decode. These
   * templates are static and shared by every instance.
   */
  static
  {
    UserCenterInterestItem item = new UserCenterInterestItem();
    cache_items.add(item);
    cache_recommendItem = new UserCenterInterestRecommendItem();
  }
  
  public UserCenterInterestSection() {}
  
  public UserCenterInterestSection(String sectionKey, ActionBarInfo barInfo, ArrayList<UserCenterInterestItem> items, UserCenterInterestRecommendItem recommendItem)
  {
    this.sectionKey = sectionKey;
    this.barInfo = barInfo;
    this.items = items;
    this.recommendItem = recommendItem;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.sectionKey = stream.readString(0, true);
    this.barInfo = ((ActionBarInfo)stream.read(cache_barInfo, 1, false));
    // The cast is unchecked. The element type comes from the single entry in cache_items.
    this.items = ((ArrayList)stream.read(cache_items, 2, false));
    this.recommendItem = ((UserCenterInterestRecommendItem)stream.read(cache_recommendItem, 3, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.sectionKey, 0);
    if (this.barInfo != null) {
      stream.write(this.barInfo, 1);
    }
    if (this.items != null) {
      stream.write(this.items, 2);
    }
    if (this.recommendItem != null) {
      stream.write(this.recommendItem, 3);
    }
  }
}
