/*
 * Holds only an error code, encoded as required JCE tag 0. readFrom fails through the stream if
 * the tag is missing, and writeTo always writes it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertFeedbackResponse extends JceStruct
{
  public int errCode = 0;

  public ChannelInsertFeedbackResponse()
  {
  }

  public ChannelInsertFeedbackResponse(int errCode)
  {
    this.errCode = errCode;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
  }
}
