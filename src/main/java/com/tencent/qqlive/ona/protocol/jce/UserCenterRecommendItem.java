/*
 * Describes one recommendation entry: an image type, an icon flag with its text, and an optional
 * nested PrItem. It uses JCE tags 0 to 3, and none of them is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterRecommendItem extends JceStruct
{
  public static PrItem cache_prItem = new PrItem();
  public String iconText = "";
  public int imageType = 0;
  public PrItem prItem = null;
  public boolean showIcon = false;
  
  public UserCenterRecommendItem() {}
  
  public UserCenterRecommendItem(int imageType, boolean showIcon, String iconText, PrItem prItem)
  {
    this.imageType = imageType;
    this.showIcon = showIcon;
    this.iconText = iconText;
    this.prItem = prItem;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // No tag is required, so each primitive keeps its current value when its tag is absent. On a
    // new instance that value is 0 or false.
    this.imageType = stream.read(this.imageType, 0, false);
    this.showIcon = stream.read(this.showIcon, 1, false);
    this.iconText = stream.readString(2, false);
    this.prItem = ((PrItem)stream.read(cache_prItem, 3, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    // Both primitives are always written, so the encoded form always contains tags 0 and 1.
    stream.write(this.imageType, 0);
    stream.write(this.showIcon, 1);
    if (this.iconText != null) {
      stream.write(this.iconText, 2);
    }
    if (this.prItem != null) {
      stream.write(this.prItem, 3);
    }
  }
}
