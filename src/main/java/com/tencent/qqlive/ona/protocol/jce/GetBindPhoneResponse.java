/*
 * Response with a required errCode at tag 0 and a required bindFlag at tag 1, then optional msg,
 * act, act_url and phone at tags 2 to 5. The three strings are written only when non-null, while
 * the int act is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetBindPhoneResponse extends JceStruct
{
  public int act = 0;
  public String act_url = "";
  public int bindFlag = 0;
  public int errCode = 0;
  public String msg = "";
  public String phone = "";
  
  public GetBindPhoneResponse() {}
  
  public GetBindPhoneResponse(int errCode, int bindFlag, String msg, int act, String act_url, String phone)
  {
    this.errCode = errCode;
    this.bindFlag = bindFlag;
    this.msg = msg;
    this.act = act;
    this.act_url = act_url;
    this.phone = phone;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.bindFlag = inputStream.read(this.bindFlag, 1, true);
    this.msg = inputStream.readString(2, false);
    // If tag 3 is missing, act keeps the value passed in, which is 0 on a freshly constructed
    // instance.
    this.act = inputStream.read(this.act, 3, false);
    this.act_url = inputStream.readString(4, false);
    this.phone = inputStream.readString(5, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.bindFlag, 1);
    if (this.msg != null) {
      outputStream.write(this.msg, 2);
    }
    // Unlike the neighbouring strings, act has no null guard because it is a primitive int.
    outputStream.write(this.act, 3);
    if (this.act_url != null) {
      outputStream.write(this.act_url, 4);
    }
    if (this.phone != null) {
      outputStream.write(this.phone, 5);
    }
  }
}
