/*
 * Requests a page of pendants with a required datakey under tag 0 and an optional pageContext
 * under tag 1, which readFrom may set to null and writeTo skips when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantListRequest extends JceStruct
{
  public String datakey = "";
  public String pageContext = "";

  public PendantListRequest()
  {
  }

  public PendantListRequest(String datakey, String pageContext)
  {
    this.datakey = datakey;
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream stream)
  {
    this.datakey = stream.readString(0, true);
    this.pageContext = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.datakey, 0);
    if (this.pageContext != null)
      stream.write(this.pageContext, 1);
  }
}
