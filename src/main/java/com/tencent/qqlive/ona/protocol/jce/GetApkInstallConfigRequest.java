/*
 * Request with three optional strings: mobile brand at tag 0, system ROM version at tag 1 and
 * installed APK version at tag 2. Each is written only when non-null and read as optional, so any
 * subset of them may be sent. Fields are declared in a different order from the tags; only the tag
 * numbers fix the wire layout.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetApkInstallConfigRequest extends JceStruct
{
  public String installApkVer = "";
  public String mobileBrand = "";
  public String sysRomVer = "";
  
  public GetApkInstallConfigRequest() {}
  
  public GetApkInstallConfigRequest(String mobileBrand, String sysRomVer, String installApkVer)
  {
    this.mobileBrand = mobileBrand;
    this.sysRomVer = sysRomVer;
    this.installApkVer = installApkVer;
  }
  
  public void readFrom(JceInputStream inputStream)
  {
    this.mobileBrand = inputStream.readString(0, false);
    this.sysRomVer = inputStream.readString(1, false);
    this.installApkVer = inputStream.readString(2, false);
  }
  
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.mobileBrand != null) {
      outputStream.write(this.mobileBrand, 0);
    }
    if (this.sysRomVer != null) {
      outputStream.write(this.sysRomVer, 1);
    }
    if (this.installApkVer != null) {
      outputStream.write(this.installApkVer, 2);
    }
  }
}
