/*
 * Pairs a flag at tag 0 with an optional string at tag 1; the flag is always written, and the
 * string only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipSupplementaryInfo extends JceStruct
{
  /**
   * Starts true and serves as the fallback in readFrom, so a stream lacking tag 0 leaves it true.
   */
  public boolean isSupplementaryVip = true;
  public String iconUrl = "";

  public VipSupplementaryInfo()
  {
  }

  public VipSupplementaryInfo(boolean isSupplementaryVip, String iconUrl)
  {
    this.isSupplementaryVip = isSupplementaryVip;
    this.iconUrl = iconUrl;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.isSupplementaryVip = inputStream.read(this.isSupplementaryVip, 0, false);
    this.iconUrl = inputStream.readString(1, false);
  }

  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.isSupplementaryVip, 0);
    if (this.iconUrl != null)
      outputStream.write(this.iconUrl, 1);
  }
}
