/*
 * Sends one integer flag under JCE tag 0; the tag is optional on decode, keeping the current value
 * when absent, but is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantTableRequest extends JceStruct
{
  public int flag = 0;

  public PendantTableRequest()
  {
  }

  public PendantTableRequest(int flag)
  {
    this.flag = flag;
  }

  public void readFrom(JceInputStream stream)
  {
    this.flag = stream.read(this.flag, 0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.flag, 0);
  }
}
