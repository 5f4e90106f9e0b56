/*
 * Request with one required bookId string at tag 0. It is read as mandatory and written without a
 * null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBookCouponRequest extends JceStruct
{
  public String bookId = "";
  
  public GetBookCouponRequest() {}
  
  public GetBookCouponRequest(String bookId)
  {
    this.bookId = bookId;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.bookId = inputStream.readString(0, true);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.bookId, 0);
  }
}
