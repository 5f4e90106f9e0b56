/*
 * Holds one weekly list entry as a JCE struct of five string fields at tags 0 to 4. datakey at tag
 * 0 is required on read and always written. The other four are optional, and writeTo skips them
 * when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVShowWeeklyList extends JceStruct
{
  public String datakey = "";
  public String reportKey = "";
  public String reportParams = "";
  public String subtitle = "";
  public String title = "";

  public TVShowWeeklyList()
  {
  }

  /**
   * The arguments map to tags 0 to 4 in the order given.
   */
  public TVShowWeeklyList(String datakey, String title, String subtitle, String reportKey, String reportParams)
  {
    this.datakey = datakey;
    this.title = title;
    this.subtitle = subtitle;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // A missing tag 0 makes decoding fail. Tags 1 to 4 may be absent.
    this.datakey = stream.readString(0, true);
    this.title = stream.readString(1, false);
    this.subtitle = stream.readString(2, false);
    this.reportKey = stream.readString(3, false);
    this.reportParams = stream.readString(4, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Written without a null check because the reader requires tag 0.
    stream.write(this.datakey, 0);
    // A null string is left out, which the reader treats as an absent optional tag.
    if (this.title != null)
      stream.write(this.title, 1);
    if (this.subtitle != null)
      stream.write(this.subtitle, 2);
    if (this.reportKey != null)
      stream.write(this.reportKey, 3);
    if (this.reportParams != null)
      stream.write(this.reportParams, 4);
  }
}
