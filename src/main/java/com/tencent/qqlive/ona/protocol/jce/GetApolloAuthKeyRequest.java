/*
 * Request with one optional session-id string at tag 0. writeTo omits the tag when sessionId is
 * null, and readFrom accepts its absence.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApolloAuthKeyRequest extends JceStruct
{
  public String sessionId = "";
  
  public GetApolloAuthKeyRequest() {}
  
  public GetApolloAuthKeyRequest(String sessionId)
  {
    this.sessionId = sessionId;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.sessionId = inputStream.readString(0, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.sessionId != null) {
      outputStream.write(this.sessionId, 0);
    }
  }
}
