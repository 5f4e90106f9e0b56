/*
 * Holds a title and a poster URL string at JCE tags 0 and 1; it is the struct DMPostCommentRequest
 * decodes at tag 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMVCInfo extends JceStruct
{
  public String strPosterUrl = "";
  public String strTitle = "";

  public DMVCInfo()
  {
  }

  /**
   * The constructor takes the title first, matching tag order, while the fields are declared in
   * the opposite order.
   */
  public DMVCInfo(String strTitle, String strPosterUrl)
  {
    this.strTitle = strTitle;
    this.strPosterUrl = strPosterUrl;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.strTitle = inputStream.readString(0, false);
    this.strPosterUrl = inputStream.readString(1, false);
  }

  /**
   * Each string is written only when non-null, so either tag may be missing on the wire, and
   * readFrom treats both as optional.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.strTitle != null)
      outputStream.write(this.strTitle, 0);
    if (this.strPosterUrl != null)
      outputStream.write(this.strPosterUrl, 1);
  }
}
