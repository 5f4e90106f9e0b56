/*
 * Bundles the text and link fields of a share payload as eight JCE string fields, using tags 0 to
 * 7 in declaration order. Every field is optional in both directions: writeTo omits any null
 * string, and readFrom marks no tag as required, so any subset of tags decodes.
 * ShareItemDetailResponse nests it at tag 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareItem extends JceStruct
{
  /**
   * Fields start as empty strings, so a default instance writes all eight tags; only explicit
   * nulls are left off the wire.
   */
  public String shareUrl = "";
  public String shareTitle = "";
  public String shareSubtitle = "";
  public String shareImgUrl = "";
  public String shareSingleTitle = "";
  public String shareContent = "";
  public String shareContentTail = "";
  public String circleShareKey = "";
  
  public ShareItem() {}
  
  public ShareItem(String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, String shareSingleTitle, String shareContent, String shareContentTail, String circleShareKey)
  {
    this.shareUrl = shareUrl;
    this.shareTitle = shareTitle;
    this.shareSubtitle = shareSubtitle;
    this.shareImgUrl = shareImgUrl;
    this.shareSingleTitle = shareSingleTitle;
    this.shareContent = shareContent;
    this.shareContentTail = shareContentTail;
    this.circleShareKey = circleShareKey;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // One local is reused for all eight fields. The tag passed with each must match its readFrom
    // counterpart, since a swapped tag would silently move text between fields.
    String value = this.shareUrl;
    if (value != null) {
      stream.write(value, 0);
    }
    value = this.shareTitle;
    if (value != null) {
      stream.write(value, 1);
    }
    value = this.shareSubtitle;
    if (value != null) {
      stream.write(value, 2);
    }
    value = this.shareImgUrl;
    if (value != null) {
      stream.write(value, 3);
    }
    value = this.shareSingleTitle;
    if (value != null) {
      stream.write(value, 4);
    }
    value = this.shareContent;
    if (value != null) {
      stream.write(value, 5);
    }
    value = this.shareContentTail;
    if (value != null) {
      stream.write(value, 6);
    }
    value = this.circleShareKey;
    if (value != null) {
      stream.write(value, 7);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // readString with required set to false does not throw on a missing tag, so a payload carrying
    // only some of the eight strings still decodes.
    this.shareUrl = stream.readString(0, false);
    this.shareTitle = stream.readString(1, false);
    this.shareSubtitle = stream.readString(2, false);
    this.shareImgUrl = stream.readString(3, false);
    this.shareSingleTitle = stream.readString(4, false);
    this.shareContent = stream.readString(5, false);
    this.shareContentTail = stream.readString(6, false);
    this.circleShareKey = stream.readString(7, false);
  }
}
