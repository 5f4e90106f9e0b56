/*
 * Holds a tip-off reply: an error code and a pid, both required on read and both always written,
 * at tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LiveReportReasonResponse extends JceStruct
{
  public int errCode = 0;
  public String strPid = "";

  public LiveReportReasonResponse()
  {
  }

  public LiveReportReasonResponse(int errCode, String strPid)
  {
    this.errCode = errCode;
    this.strPid = strPid;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    // strPid is also required, unlike in most of these replies, so the reader rejects a reply
    // without tag 1.
    this.strPid = stream.readString(1, true);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.strPid, 1);
  }
}
