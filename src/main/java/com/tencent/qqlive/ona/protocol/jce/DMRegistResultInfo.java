/*
 * Encodes one registration result as JCE tags 0 through 4, all optional on read: a key string,
 * three integer flags and an optional DMAntiBlockingInfo. It is the value type of the map in
 * DMRegistTargetIdMoreResponse, whose static template holds one of these. writeTo always writes
 * the three integers and skips the string and struct when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMRegistResultInfo extends JceStruct
{
  /**
   * Template for tag 4, created at class load and shared by all instances; it tells the stream to
   * decode a DMAntiBlockingInfo.
   */
  public static DMAntiBlockingInfo cache_antiBlockingInfo = new DMAntiBlockingInfo();
  public DMAntiBlockingInfo antiBlockingInfo = null;
  public int iIsBubbleFlg = 0;
  public String strDanMuKey = "";
  public int wDisplay = 0;
  public int wOpened = 0;

  public DMRegistResultInfo()
  {
  }

  public DMRegistResultInfo(String strDanMuKey, int wOpened, int wDisplay, int iIsBubbleFlg, DMAntiBlockingInfo antiBlockingInfo)
  {
    this.strDanMuKey = strDanMuKey;
    this.wOpened = wOpened;
    this.wDisplay = wDisplay;
    this.iIsBubbleFlg = iIsBubbleFlg;
    this.antiBlockingInfo = antiBlockingInfo;
  }

  /**
   * Integer fields pass their current value as the default, so absent tags leave them unchanged,
   * for example 0 on a new instance.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.strDanMuKey = inputStream.readString(0, false);
    this.wOpened = inputStream.read(this.wOpened, 1, false);
    this.wDisplay = inputStream.read(this.wDisplay, 2, false);
    this.iIsBubbleFlg = inputStream.read(this.iIsBubbleFlg, 3, false);
    this.antiBlockingInfo = ((DMAntiBlockingInfo)inputStream.read(cache_antiBlockingInfo, 4, false));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    if (this.strDanMuKey != null)
      outputStream.write(this.strDanMuKey, 0);
    outputStream.write(this.wOpened, 1);
    outputStream.write(this.wDisplay, 2);
    outputStream.write(this.iIsBubbleFlg, 3);
    if (this.antiBlockingInfo != null)
      outputStream.write(this.antiBlockingInfo, 4);
  }
}
