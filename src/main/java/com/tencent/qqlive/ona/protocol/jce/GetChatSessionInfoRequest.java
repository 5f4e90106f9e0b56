/*
 * Identifies one chat session for an info query, as a JCE struct with a required sessionId string
 * on tag 0 and a required sessionType int on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChatSessionInfoRequest extends JceStruct
{
  public String sessionId = "";
  public int sessionType = 0;

  public GetChatSessionInfoRequest()
  {
  }

  public GetChatSessionInfoRequest(String sessionId, int sessionType)
  {
    this.sessionId = sessionId;
    this.sessionType = sessionType;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.sessionId = inputStream.readString(0, true);
    this.sessionType = inputStream.read(this.sessionType, 1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // sessionId is written without a guard because it is required.
    outputStream.write(this.sessionId, 0);
    outputStream.write(this.sessionType, 1);
  }
}
