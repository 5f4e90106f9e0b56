/*
 * Carries a chat session info reply as a JCE struct, with a required errCode on tag 0 and a
 * required ChatSessionInfo on tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChatSessionInfoResponse extends JceStruct
{
  /**
   * Shared template instance handed to the stream so that tag 1 is decoded as a ChatSessionInfo;
   * the result is cast back to that type.
   */
  public static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
  public int errCode = 0;
  public ChatSessionInfo sessionInfo = null;

  public GetChatSessionInfoResponse()
  {
  }

  public GetChatSessionInfoResponse(int errCode, ChatSessionInfo sessionInfo)
  {
    this.errCode = errCode;
    this.sessionInfo = sessionInfo;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.sessionInfo = ((ChatSessionInfo)inputStream.read(cache_sessionInfo, 1, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.sessionInfo, 1);
  }
}
