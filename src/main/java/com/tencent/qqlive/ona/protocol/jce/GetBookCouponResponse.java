/*
 * Response with two required fields: an int errorCode at tag 0 and a long count at tag 1. Decoding
 * fails if either tag is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookCouponResponse extends JceStruct
{
  public long count = 0L;
  public int errorCode = 0;
  
  public GetBookCouponResponse() {}
  
  public GetBookCouponResponse(int errorCode, long count)
  {
    this.errorCode = errorCode;
    this.count = count;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.errorCode = inputStream.read(this.errorCode, 0, true);
    // The long overload of read is chosen by the type of the default passed in, matching the long
    // written at tag 1.
    this.count = inputStream.read(this.count, 1, true);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errorCode, 0);
    outputStream.write(this.count, 1);
  }
}
