/*
 * Carries one text entry of PullRefreshConfig's textList and maps its four fields to JCE tags 0–3,
 * all of them optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PullRefreshText extends JceStruct
{
  public String leftIconUrl;
  public String text;
  public String textColor;
  public int type;

  public PullRefreshText()
  {
    this.text = "";
    this.textColor = "";
    this.leftIconUrl = "";
    this.type = 0;
  }

  public PullRefreshText(String text, String textColor, String leftIconUrl, int type)
  {
    this.text = text;
    this.textColor = textColor;
    this.leftIconUrl = leftIconUrl;
    this.type = type;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.text = stream.readString(0, false);
    this.textColor = stream.readString(1, false);
    this.leftIconUrl = stream.readString(2, false);
    // An absent tag 3 leaves type as it was, which is 0 on a new instance.
    this.type = stream.read(this.type, 3, false);
  }

  public final void writeTo(JceOutputStream stream)
  {
    // String fields are skipped when null, while type is always written, so tag 3 is present in
    // every encoding.
    if (this.text != null)
      stream.write(this.text, 0);
    if (this.textColor != null)
      stream.write(this.textColor, 1);
    if (this.leftIconUrl != null)
      stream.write(this.leftIconUrl, 2);
    stream.write(this.type, 3);
  }
}
