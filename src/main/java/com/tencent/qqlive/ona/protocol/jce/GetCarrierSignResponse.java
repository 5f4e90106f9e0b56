/*
 * Holds a carrier-sign reply as a JCE struct, with the required errCode on tag 0 and the optional
 * sign on tag 1, handled in the same tag order by readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCarrierSignResponse extends JceStruct
{
  public int errCode = 0;
  public String sign = "";

  public GetCarrierSignResponse()
  {
  }

  public GetCarrierSignResponse(int errCode, String sign)
  {
    this.errCode = errCode;
    this.sign = sign;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.sign = inputStream.readString(1, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    // An optional string that is null is left out of the encoded output.
    if (this.sign != null)
      outputStream.write(this.sign, 1);
  }
}
