/*
 * Carries one integer status for a push registration reply as required JCE tag 0; if the tag is
 * absent, readFrom fails instead of keeping 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PushRegisterResponse extends JceStruct
{
  public int status;

  public PushRegisterResponse()
  {
    this.status = 0;
  }

  public PushRegisterResponse(int status)
  {
    this.status = status;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.status = stream.read(this.status, 0, true);
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.status, 0);
  }
}
