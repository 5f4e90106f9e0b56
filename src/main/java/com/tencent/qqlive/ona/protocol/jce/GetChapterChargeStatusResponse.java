/*
 * Carries the chapter charge-status reply as a JCE struct of two required ints, errorCode on tag 0
 * and status on tag 1, which readFrom and writeTo handle in the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetChapterChargeStatusResponse extends JceStruct
{
  public int errorCode = 0;
  public int status = 0;

  public GetChapterChargeStatusResponse()
  {
  }

  public GetChapterChargeStatusResponse(int errorCode, int status)
  {
    this.errorCode = errorCode;
    this.status = status;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errorCode = inputStream.read(this.errorCode, 0, true);
    this.status = inputStream.read(this.status, 1, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errorCode, 0);
    outputStream.write(this.status, 1);
  }
}
