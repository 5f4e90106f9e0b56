/*
 * Verification display data: a status byte, a tip text, a click tip text and an Action, under JCE
 * tags 0 to 3. Every read here is optional, unlike most structs in this package, so decoding an
 * empty message succeeds and leaves status at 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VerifyInfo extends JceStruct
{
  /**
   * Static prototype telling the stream which struct type to decode for tag 3.
   */
  public static Action cache_action = new Action();
  public Action action = null;
  public String clickTipText = "";
  public byte status = 0;
  public String tipText = "";

  public VerifyInfo()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.status = stream.read(this.status, 0, false);
    this.tipText = stream.readString(1, false);
    this.clickTipText = stream.readString(2, false);
    this.action = ((Action)stream.read(cache_action, 3, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // status is always written; the two texts and the action are written only when non-null.
    stream.write(this.status, 0);
    String text = this.tipText;
    if (text != null)
      stream.write(text, 1);
    text = this.clickTipText;
    if (text != null)
      stream.write(text, 2);
    Action clickAction = this.action;
    if (clickAction != null)
      stream.write(clickAction, 3);
  }

  public VerifyInfo(byte status, String tipText, String clickTipText, Action action)
  {
    this.status = status;
    this.tipText = tipText;
    this.clickTipText = clickTipText;
    this.action = action;
  }
}
