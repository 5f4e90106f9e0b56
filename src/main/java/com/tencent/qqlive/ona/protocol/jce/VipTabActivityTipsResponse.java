/*
 * Pairs a required error code at tag 0 with an optional list of VipTabActivityTipItem at tag 1,
 * decoded through the static prototype list. readFrom fails when tag 0 is missing. writeTo always
 * writes errCode and omits a null list, so a reader of that output may find only tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VipTabActivityTipsResponse extends JceStruct
{
  public static ArrayList<VipTabActivityTipItem> cache_tipsItems = new ArrayList();
  public int errCode = 0;
  public ArrayList<VipTabActivityTipItem> tipsItems = null;

  // the element tells the decoder which type the list holds
  static
  {
    cache_tipsItems.add(new VipTabActivityTipItem());
  }

  public VipTabActivityTipsResponse()
  {
  }

  public VipTabActivityTipsResponse(int errCode, ArrayList<VipTabActivityTipItem> tipsItems)
  {
    this.errCode = errCode;
    this.tipsItems = tipsItems;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.tipsItems = ((ArrayList)inputStream.read(cache_tipsItems, 1, false));
  }

  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    if (this.tipsItems != null)
      outputStream.write(this.tipsItems, 1);
  }
}
