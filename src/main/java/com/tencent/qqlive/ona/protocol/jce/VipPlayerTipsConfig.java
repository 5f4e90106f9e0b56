/*
 * Holds five display strings at tags 0 to 4, each read with readString as optional and written
 * only when not null. Because every tag is optional, a stream with none of them decodes without
 * error. An instance whose strings are all null writes nothing at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipPlayerTipsConfig extends JceStruct
{
  public String topText = "";
  public String rightButtonText = "";
  public String rightButtonMarkText = "";
  public String rightButtonMarkImageUrl = "";
  public String topRightTitleText = "";

  public VipPlayerTipsConfig()
  {
  }

  /**
   * Stores the arguments as given; passing null for any of them drops that tag from the next
   * writeTo.
   */
  public VipPlayerTipsConfig(String topText, String rightButtonText, String rightButtonMarkText, String rightButtonMarkImageUrl, String topRightTitleText)
  {
    this.topText = topText;
    this.rightButtonText = rightButtonText;
    this.rightButtonMarkText = rightButtonMarkText;
    this.rightButtonMarkImageUrl = rightButtonMarkImageUrl;
    this.topRightTitleText = topRightTitleText;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.topText = inputStream.readString(0, false);
    this.rightButtonText = inputStream.readString(1, false);
    this.rightButtonMarkText = inputStream.readString(2, false);
    this.rightButtonMarkImageUrl = inputStream.readString(3, false);
    this.topRightTitleText = inputStream.readString(4, false);
  }

  /**
   * The writes follow the tag numbers to match readFrom. A peer using the old numbers would read a
   * renumbered tag into the wrong field.
   */
  public final void writeTo(JceOutputStream outputStream)
  {
    if (this.topText != null)
      outputStream.write(this.topText, 0);
    if (this.rightButtonText != null)
      outputStream.write(this.rightButtonText, 1);
    if (this.rightButtonMarkText != null)
      outputStream.write(this.rightButtonMarkText, 2);
    if (this.rightButtonMarkImageUrl != null)
      outputStream.write(this.rightButtonMarkImageUrl, 3);
    if (this.topRightTitleText != null)
      outputStream.write(this.topRightTitleText, 4);
  }
}
