/*
 * Response with two required ints: errorCode at tag 0 and status at tag 1. Both are always
 * written, and decoding fails if either is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookFollowStatusResponse extends JceStruct
{
  public int errorCode = 0;
  public int status = 0;
  
  public GetBookFollowStatusResponse() {}
  
  public GetBookFollowStatusResponse(int errorCode, int status)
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
