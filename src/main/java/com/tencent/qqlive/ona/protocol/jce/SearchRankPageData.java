/*
 * Holds display data for a rank page: a background image, a page title and a navigation background
 * colour, at optional JCE tags 0 to 2, each skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchRankPageData extends JceStruct
{
  /**
   * The field initializers make a new object start with empty strings, not null.
   */
  public String bgImg = "";
  public String navbgColor = "";
  public String pageTitle = "";
  
  public SearchRankPageData() {}
  
  public SearchRankPageData(String bgImg, String pageTitle, String navbgColor)
  {
    this.bgImg = bgImg;
    this.pageTitle = pageTitle;
    this.navbgColor = navbgColor;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // Every tag here is optional, so an empty stream decodes without error.
    this.bgImg = input.readString(0, false);
    this.pageTitle = input.readString(1, false);
    this.navbgColor = input.readString(2, false);
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    if (this.bgImg != null) {
      output.write(this.bgImg, 0);
    }
    if (this.pageTitle != null) {
      output.write(this.pageTitle, 1);
    }
    if (this.navbgColor != null) {
      output.write(this.navbgColor, 2);
    }
  }
}
