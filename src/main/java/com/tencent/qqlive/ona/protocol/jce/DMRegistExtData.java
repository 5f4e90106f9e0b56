/*
 * Pairs two optional strings at JCE tags 0 and 1. writeTo skips either one when it is null, so an
 * instance with both fields null encodes to no tags at all.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMRegistExtData extends JceStruct
{
  public String strCid = "";
  public String strLid = "";

  public DMRegistExtData()
  {
  }

  public DMRegistExtData(String strCid, String strLid)
  {
    this.strCid = strCid;
    this.strLid = strLid;
  }

  /**
   * Neither tag is required, so an empty struct body decodes without error.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.strCid = inputStream.readString(0, false);
    this.strLid = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.strCid != null)
      outputStream.write(this.strCid, 0);
    if (this.strLid != null)
      outputStream.write(this.strLid, 1);
  }
}
