/*
 * Wraps a single wxAppID string as required tag 0 of a JCE stream; because readFrom requires that
 * tag, writeTo writes it without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewGetTicketRequest
  extends JceStruct
{
  public String wxAppID = "";
  
  public NewGetTicketRequest() {}
  
  public NewGetTicketRequest(String wxAppID)
  {
    this.wxAppID = wxAppID;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.wxAppID = stream.readString(0, true);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.wxAppID, 0);
  }
}
