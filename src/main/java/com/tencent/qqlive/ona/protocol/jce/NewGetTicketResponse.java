/*
 * Carries a ticket reply: a required errCode at tag 0, then optional strErrMsg, ticket and
 * ticketExpireTime at tags 1 to 3, read and written in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewGetTicketResponse
  extends JceStruct
{
  public int errCode = 0;
  public String strErrMsg = "";
  public String ticket = "";
  public long ticketExpireTime = 0L;
  
  public NewGetTicketResponse() {}
  
  public NewGetTicketResponse(int errCode, String strErrMsg, String ticket, long ticketExpireTime)
  {
    this.errCode = errCode;
    this.strErrMsg = strErrMsg;
    this.ticket = ticket;
    this.ticketExpireTime = ticketExpireTime;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    // Strings are read without a fallback argument, unlike the numeric fields, so the initial ""
    // values are always replaced by whatever readString returns.
    this.strErrMsg = stream.readString(1, false);
    this.ticket = stream.readString(2, false);
    this.ticketExpireTime = stream.read(this.ticketExpireTime, 3, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // Null strings are skipped rather than written, leaving tags 1 and 2 absent, which readFrom
    // tolerates because they are optional.
    if (this.strErrMsg != null) {
      stream.write(this.strErrMsg, 1);
    }
    if (this.ticket != null) {
      stream.write(this.ticket, 2);
    }
    stream.write(this.ticketExpireTime, 3);
  }
}
