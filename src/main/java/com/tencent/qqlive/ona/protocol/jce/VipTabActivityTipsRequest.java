/*
 * Sends a single int at tag 0. It is written every time, even when it is 0, and read as optional
 * with its current value as the fallback.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipTabActivityTipsRequest extends JceStruct
{
  public int flag = 0;

  public VipTabActivityTipsRequest()
  {
  }

  public VipTabActivityTipsRequest(int flag)
  {
    this.flag = flag;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.flag = inputStream.read(this.flag, 0, false);
  }

  public final void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.flag, 0);
  }
}
