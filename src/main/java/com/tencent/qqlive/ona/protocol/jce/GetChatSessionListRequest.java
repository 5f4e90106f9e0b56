/*
 * Holds the pageContext string for a chat session list request as the only field, required on tag
 * 0, of a JCE struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChatSessionListRequest extends JceStruct
{
  public String pageContext = "";

  public GetChatSessionListRequest()
  {
  }

  public GetChatSessionListRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.pageContext = inputStream.readString(0, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // There is no null check because tag 0 is required.
    outputStream.write(this.pageContext, 0);
  }
}
