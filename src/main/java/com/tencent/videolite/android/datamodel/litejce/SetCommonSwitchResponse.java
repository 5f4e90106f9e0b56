/*
 * Carries an errCode at required tag 0 and an optional sessionCode string at tag 1 in JCE form.
 * writeTo omits sessionCode when it is null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetCommonSwitchResponse extends JceStruct
{
  public int errCode = 0;
  public String sessionCode = "";
  
  public SetCommonSwitchResponse() {}
  
  public SetCommonSwitchResponse(int errCode, String sessionCode)
  {
    this.errCode = errCode;
    this.sessionCode = sessionCode;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    String sessionCode = this.sessionCode;
    if (sessionCode != null) {
      stream.write(sessionCode, 1);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // A stream without tag 0 fails to decode, while a missing tag 1 is tolerated.
    this.errCode = stream.read(this.errCode, 0, true);
    this.sessionCode = stream.readString(1, false);
  }
}
