/*
 * Request carrying one required targetId string at tag 0. readFrom fails without it, and writeTo
 * writes it unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookHistoryRequest extends JceStruct
{
  public String targetId = "";
  
  public GetBookHistoryRequest() {}
  
  public GetBookHistoryRequest(String targetId)
  {
    this.targetId = targetId;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.targetId = inputStream.readString(0, true);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.targetId, 0);
  }
}
