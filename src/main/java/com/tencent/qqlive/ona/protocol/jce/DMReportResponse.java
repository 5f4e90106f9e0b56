/*
 * Carries only an error code at JCE tag 0, which is required on read and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMReportResponse extends JceStruct
{
  public int errCode = 0;

  public DMReportResponse()
  {
  }

  public DMReportResponse(int errCode)
  {
    this.errCode = errCode;
  }

  /**
   * A stream without tag 0 fails to decode rather than yielding the default 0.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
  }
}
