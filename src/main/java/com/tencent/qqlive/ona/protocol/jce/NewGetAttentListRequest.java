/*
 * Holds one long, lastDataVersion, and moves it to and from a JCE stream at tag 1; when decoding
 * finds no tag 1, the current value (0 on a fresh object) is kept.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewGetAttentListRequest
  extends JceStruct
{
  public long lastDataVersion = 0L;
  
  public NewGetAttentListRequest() {}
  
  public NewGetAttentListRequest(long lastDataVersion)
  {
    this.lastDataVersion = lastDataVersion;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.lastDataVersion = stream.read(this.lastDataVersion, 1, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.lastDataVersion, 1);
  }
}
