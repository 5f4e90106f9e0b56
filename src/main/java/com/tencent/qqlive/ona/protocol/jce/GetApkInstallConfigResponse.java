/*
 * Response with a required error code at tag 0, an optional int strategyCtlBit at tag 1 and an
 * optional fakePackageName string at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApkInstallConfigResponse extends JceStruct
{
  public int errCode = 0;
  public String fakePackageName = "";
  public int strategyCtlBit = 0;
  
  public GetApkInstallConfigResponse() {}
  
  public GetApkInstallConfigResponse(int errCode, int strategyCtlBit, String fakePackageName)
  {
    this.errCode = errCode;
    this.strategyCtlBit = strategyCtlBit;
    this.fakePackageName = fakePackageName;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    // For an optional int, if tag 1 is absent the value passed in is kept. On a fresh instance
    // that value is 0 from the field initializer.
    this.strategyCtlBit = inputStream.read(this.strategyCtlBit, 1, false);
    this.fakePackageName = inputStream.readString(2, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    // strategyCtlBit is written every time even though it is optional on read, because a primitive
    // needs no null guard.
    outputStream.write(this.strategyCtlBit, 1);
    if (this.fakePackageName != null) {
      outputStream.write(this.fakePackageName, 2);
    }
  }
}
