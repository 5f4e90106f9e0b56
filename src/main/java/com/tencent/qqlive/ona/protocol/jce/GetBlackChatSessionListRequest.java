/*
 * Request with a required page-context string at tag 0. Decoding fails without it, and writeTo
 * writes it with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBlackChatSessionListRequest extends JceStruct
{
  public String pageContext = "";
  
  public GetBlackChatSessionListRequest() {}
  
  public GetBlackChatSessionListRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.pageContext = inputStream.readString(0, true);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.pageContext, 0);
  }
}
