/*
 * Encodes a result as a required int errCode at JCE tag 0 and an optional errMsg at tag 1. writeTo
 * emits the message only when it is non-null, matching the optional read in readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanModifyResponse extends JceStruct
{
  public int errCode = 0;
  public String errMsg = "";

  public FanTuanModifyResponse()
  {
  }

  public FanTuanModifyResponse(int errCode, String errMsg)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.errMsg = stream.readString(1, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.errMsg != null)
      stream.write(this.errMsg, 1);
  }
}
