/*
 * Sends one insert record and an int type under JCE tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ChannelInsertFeedbackRequest extends JceStruct
{
  public static ChannelInsertInfo cache_info = new ChannelInsertInfo();
  public ChannelInsertInfo info = null;
  public int type = 0;

  public ChannelInsertFeedbackRequest()
  {
  }

  public ChannelInsertFeedbackRequest(ChannelInsertInfo info, int type)
  {
    this.info = info;
    this.type = type;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.info = ((ChannelInsertInfo)inputStream.read(cache_info, 0, true));
    // Tag 1 is optional on read, so a missing type keeps the current value (0 on a new object),
    // while writeTo always emits it.
    this.type = inputStream.read(this.type, 1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.info, 0);
    outputStream.write(this.type, 1);
  }
}
