/*
 * Holds a required error code at tag 0, two optional strings at tags 1 and 2, and a nested Action
 * at tag 3, decoded through the static prototype cache_action. readFrom fails if tag 0 is missing
 * and accepts any of the others being absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipTipsInfoViewResponse extends JceStruct
{
  public static Action cache_action = new Action();
  public int errCode = 0;
  public String content = "";
  public String background = "";
  public Action action = null;

  public VipTipsInfoViewResponse()
  {
  }

  public VipTipsInfoViewResponse(int errCode, String content, String background, Action action)
  {
    this.errCode = errCode;
    this.content = content;
    this.background = background;
    this.action = action;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.content = inputStream.readString(1, false);
    this.background = inputStream.readString(2, false);
    this.action = ((Action)inputStream.read(cache_action, 3, false));
  }

  /**
   * errCode is always written, so this output always carries readFrom's one required tag; null
   * strings or a null action are skipped.
   */
  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    if (this.content != null)
      outputStream.write(this.content, 1);
    if (this.background != null)
      outputStream.write(this.background, 2);
    if (this.action != null)
      outputStream.write(this.action, 3);
  }
}
