/*
 * Holds an optional pageContext string as tag 0 of a JCE struct for a comic history list request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetComicHistoryListRequest extends JceStruct
{
  public String pageContext = "";

  public GetComicHistoryListRequest()
  {
  }

  public GetComicHistoryListRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.pageContext = inputStream.readString(0, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Because the only field is optional, a null pageContext makes writeTo emit nothing.
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 0);
  }
}
