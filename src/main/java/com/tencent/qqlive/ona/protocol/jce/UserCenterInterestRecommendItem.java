/*
 * Holds one recommended interest entry (title, subtitle, image, red-dot marker fields, item id and
 * an optional banner) and converts it to and from the JCE tagged binary format. readFrom and
 * writeTo use the same tags, 0 to 7, so a tag change must be made in both methods and must match
 * the peer. Only tag 0 is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterInterestRecommendItem extends JceStruct
{
  /**
   * Shared static object that readFrom passes to the stream as a type template for tag 7.
   */
  public static ResourceBannerItem cache_resourceBannerItem = new ResourceBannerItem();
  public String imageUrl = "";
  public String itemId = "";
  public String redHotId = "";
  public boolean redHotStatus = true;
  public long redHotVersion = 0L;
  public ResourceBannerItem resourceBannerItem = null;
  public String subTitle = "";
  public String title = "";
  
  public UserCenterInterestRecommendItem() {}
  
  public UserCenterInterestRecommendItem(String title, String subTitle, String imageUrl, String redHotId, long redHotVersion, boolean redHotStatus, String itemId, ResourceBannerItem resourceBannerItem)
  {
    this.title = title;
    this.subTitle = subTitle;
    this.imageUrl = imageUrl;
    this.redHotId = redHotId;
    this.redHotVersion = redHotVersion;
    this.redHotStatus = redHotStatus;
    this.itemId = itemId;
    this.resourceBannerItem = resourceBannerItem;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.title = stream.readString(0, true);
    this.subTitle = stream.readString(1, false);
    this.imageUrl = stream.readString(2, false);
    this.redHotId = stream.readString(3, false);
    // The current value is passed as the default, so if tag 4 is absent the field keeps what it
    // held, which is 0 after the no-arg constructor.
    this.redHotVersion = stream.read(this.redHotVersion, 4, false);
    this.redHotStatus = stream.read(this.redHotStatus, 5, false);
    this.itemId = stream.readString(6, false);
    this.resourceBannerItem = ((ResourceBannerItem)stream.read(cache_resourceBannerItem, 7, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // Tag 0 is written with no null check, unlike the optional string tags, so title must be set
    // before writeTo runs.
    stream.write(this.title, 0);
    if (this.subTitle != null) {
      stream.write(this.subTitle, 1);
    }
    if (this.imageUrl != null) {
      stream.write(this.imageUrl, 2);
    }
    if (this.redHotId != null) {
      stream.write(this.redHotId, 3);
    }
    stream.write(this.redHotVersion, 4);
    stream.write(this.redHotStatus, 5);
    if (this.itemId != null) {
      stream.write(this.itemId, 6);
    }
    if (this.resourceBannerItem != null) {
      stream.write(this.resourceBannerItem, 7);
    }
  }
}
