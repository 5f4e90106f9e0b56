/*
 * Request with a single required targetId string at tag 0, decoded as mandatory and always
 * written. Its wire layout is the same as that of the book history and book info requests.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookFollowStatusRequest extends JceStruct
{
  public String targetId = "";
  
  public GetBookFollowStatusRequest() {}
  
  public GetBookFollowStatusRequest(String targetId)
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
