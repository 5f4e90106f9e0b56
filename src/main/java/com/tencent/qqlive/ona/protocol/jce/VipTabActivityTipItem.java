/*
 * Holds one tip entry at tags 0 to 7: four strings, a display-time number, a nested Action, an
 * identifier string and a nested ExtraReportKV. readFrom treats every tag as optional. It decodes
 * the two nested structs by passing the static prototypes cache_action and cache_extraReportKV,
 * which tell the stream which struct type each tag holds. writeTo follows the same tag order,
 * always writing displayTime and skipping any string or nested struct that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipTabActivityTipItem extends JceStruct
{
  public static Action cache_action = new Action();
  public static ExtraReportKV cache_extraReportKV = new ExtraReportKV();
  public String title = "";
  public String subTitle = "";
  public String leftImgUrl = "";
  public String bgImgUrl = "";
  /**
   * Passed to readFrom as its own fallback, so a missing tag 4 keeps the current value, which is 0
   * on a new instance.
   */
  public int displayTime = 0;
  public Action action = null;
  public String tipsID = "";
  public ExtraReportKV extraReportKV = null;

  public VipTabActivityTipItem()
  {
  }

  public VipTabActivityTipItem(String title, String subTitle, String leftImgUrl, String bgImgUrl, int displayTime, Action action, String tipsID, ExtraReportKV extraReportKV)
  {
    this.title = title;
    this.subTitle = subTitle;
    this.leftImgUrl = leftImgUrl;
    this.bgImgUrl = bgImgUrl;
    this.displayTime = displayTime;
    this.action = action;
    this.tipsID = tipsID;
    this.extraReportKV = extraReportKV;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.title = inputStream.readString(0, false);
    this.subTitle = inputStream.readString(1, false);
    this.leftImgUrl = inputStream.readString(2, false);
    this.bgImgUrl = inputStream.readString(3, false);
    this.displayTime = inputStream.read(this.displayTime, 4, false);
    this.action = ((Action)inputStream.read(cache_action, 5, false));
    this.tipsID = inputStream.readString(6, false);
    this.extraReportKV = ((ExtraReportKV)inputStream.read(cache_extraReportKV, 7, false));
  }

  /**
   * Only displayTime is written unconditionally, so every other tag can be missing from the
   * output.
   */
  public final void writeTo(JceOutputStream outputStream)
  {
    if (this.title != null)
      outputStream.write(this.title, 0);
    if (this.subTitle != null)
      outputStream.write(this.subTitle, 1);
    if (this.leftImgUrl != null)
      outputStream.write(this.leftImgUrl, 2);
    if (this.bgImgUrl != null)
      outputStream.write(this.bgImgUrl, 3);
    outputStream.write(this.displayTime, 4);
    if (this.action != null)
      outputStream.write(this.action, 5);
    if (this.tipsID != null)
      outputStream.write(this.tipsID, 6);
    if (this.extraReportKV != null)
      outputStream.write(this.extraReportKV, 7);
  }
}
