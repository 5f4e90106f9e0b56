/*
 * Describes an item inserted into a channel: a required ChannelInsertInfo under tag 0 plus four
 * optional strings under tags 1 to 4. The shared cache_info template lets the stream decode tag 0
 * into a new ChannelInsertInfo. writeTo skips any null string, so reading that data back gives
 * null again.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertItem extends JceStruct
{
  public static ChannelInsertInfo cache_info = new ChannelInsertInfo();

  //插入的唯一标识
  public ChannelInsertInfo info = null;

  public String normalTitle = "";

  public String selectedTitle = "";

  public String reportKey = "";

  public String reportParams = "";




  public ChannelInsertItem() {
  }

  public ChannelInsertItem(ChannelInsertInfo info, String normalTitle, String selectedTitle, String reportKey, String reportParams)
  {
    this.info = info;
    this.normalTitle = normalTitle;
    this.selectedTitle = selectedTitle;
    this.reportKey = reportKey;
    this.reportParams = reportParams;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.info = ((ChannelInsertInfo)inputStream.read(cache_info, 0, true));
    this.normalTitle = inputStream.readString(1, false);
    this.selectedTitle = inputStream.readString(2, false);
    this.reportKey = inputStream.readString(3, false);
    this.reportParams = inputStream.readString(4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Written without a null check because readFrom treats tag 0 as required.
    outputStream.write(this.info, 0);
    if (this.normalTitle != null)
      outputStream.write(this.normalTitle, 1);
    if (this.selectedTitle != null)
      outputStream.write(this.selectedTitle, 2);
    if (this.reportKey != null)
      outputStream.write(this.reportKey, 3);
    if (this.reportParams != null)
      outputStream.write(this.reportParams, 4);
  }
}
