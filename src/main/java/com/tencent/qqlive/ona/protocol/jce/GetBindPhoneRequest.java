/*
 * Request with one int type at tag 0. writeTo always emits it, since it is a primitive; readFrom
 * treats it as optional and keeps the current value, initially 0, when it is missing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBindPhoneRequest extends JceStruct
{
  public int type = 0;
  
  public GetBindPhoneRequest() {}
  
  public GetBindPhoneRequest(int type)
  {
    this.type = type;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.type = inputStream.read(this.type, 0, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.type, 0);
  }
}
