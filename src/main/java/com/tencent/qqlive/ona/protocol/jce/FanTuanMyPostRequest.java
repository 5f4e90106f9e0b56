/*
 * Wraps one optional pageContext string at JCE tag 0. readFrom reads it as optional, and writeTo
 * skips it when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanMyPostRequest extends JceStruct
{
  public String pageContext = "";

  public FanTuanMyPostRequest()
  {
  }

  public FanTuanMyPostRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pageContext = stream.readString(0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.pageContext != null)
      stream.write(this.pageContext, 0);
  }
}
