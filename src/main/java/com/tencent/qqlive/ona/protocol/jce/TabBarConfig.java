/*
 * Describes tab bar styling as a JCE struct of six strings at tags 0 to 5 and two long times at
 * tags 6 and 7. Every tag is optional on read. writeTo skips strings that are null and always
 * writes both times. When a time tag is absent, startTime or endTime keeps its prior value, which
 * is 0 on a fresh object.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TabBarConfig extends JceStruct
{
  public String bgColor = "";
  public String bgUrl = "";
  public long endTime = 0L;
  public String iconColor = "";
  public long startTime = 0L;
  public String textColor = "";
  public String vipIconNormal = "";
  public String vipIconSelected = "";

  public TabBarConfig()
  {
  }

  /**
   * The arguments are in tag order, so bgUrl at tag 0 comes before bgColor even though the fields
   * are declared the other way round.
   */
  public TabBarConfig(String bgUrl, String bgColor, String vipIconNormal, String vipIconSelected, String textColor, String iconColor, long startTime, long endTime)
  {
    this.bgUrl = bgUrl;
    this.bgColor = bgColor;
    this.vipIconNormal = vipIconNormal;
    this.vipIconSelected = vipIconSelected;
    this.textColor = textColor;
    this.iconColor = iconColor;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Every read passes required=false, so any of the eight tags may be missing from the stream.
    this.bgUrl = stream.readString(0, false);
    this.bgColor = stream.readString(1, false);
    this.vipIconNormal = stream.readString(2, false);
    this.vipIconSelected = stream.readString(3, false);
    this.textColor = stream.readString(4, false);
    this.iconColor = stream.readString(5, false);
    // Long reads use the current field value as the fallback, so a missing tag 6 or 7 keeps the
    // previous time.
    this.startTime = stream.read(this.startTime, 6, false);
    this.endTime = stream.read(this.endTime, 7, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // A null string is dropped, but the "" default is not null and is written.
    if (this.bgUrl != null)
      stream.write(this.bgUrl, 0);
    if (this.bgColor != null)
      stream.write(this.bgColor, 1);
    if (this.vipIconNormal != null)
      stream.write(this.vipIconNormal, 2);
    if (this.vipIconSelected != null)
      stream.write(this.vipIconSelected, 3);
    if (this.textColor != null)
      stream.write(this.textColor, 4);
    if (this.iconColor != null)
      stream.write(this.iconColor, 5);
    // The times are primitives, so they are always written, even when 0.
    stream.write(this.startTime, 6);
    stream.write(this.endTime, 7);
  }
}
