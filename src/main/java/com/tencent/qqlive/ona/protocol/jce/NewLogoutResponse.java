/*
 * Holds a logout reply of a required errCode at tag 0 and an optional strErrMsg at tag 1; writeTo
 * omits the message when it is null, which readFrom accepts because tag 1 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class NewLogoutResponse
  extends JceStruct
{
  public int errCode = 0;
  public String strErrMsg = "";
  
  public NewLogoutResponse() {}
  
  public NewLogoutResponse(int errCode, String strErrMsg)
  {
    this.errCode = errCode;
    this.strErrMsg = strErrMsg;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.strErrMsg = stream.readString(1, false);
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.strErrMsg != null) {
      stream.write(this.strErrMsg, 1);
    }
  }
}
