/*
 * Returns an error code under required tag 0 and an optional StarThemeGroupItem under tag 1, which
 * writeTo leaves out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PayedStarThemeGroupResponse extends JceStruct
{
  /**
   * Static template handed to the decoder to name the struct type read under tag 1; it is shared
   * by all instances.
   */
  public static StarThemeGroupItem cache_payedGroupItem = new StarThemeGroupItem();
  public int errCode = 0;
  public StarThemeGroupItem payedGroupItem = null;

  public PayedStarThemeGroupResponse()
  {
  }

  public PayedStarThemeGroupResponse(int errCode, StarThemeGroupItem payedGroupItem)
  {
    this.errCode = errCode;
    this.payedGroupItem = payedGroupItem;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.payedGroupItem = ((StarThemeGroupItem)stream.read(cache_payedGroupItem, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.payedGroupItem != null)
      stream.write(this.payedGroupItem, 1);
  }
}
