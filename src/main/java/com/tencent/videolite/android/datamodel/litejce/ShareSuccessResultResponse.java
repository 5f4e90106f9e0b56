/*
 * Carries only an int errCode at tag 0, which is always written and required on read, so an empty
 * stream fails to decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareSuccessResultResponse extends JceStruct
{
  public int errCode = 0;
  
  public ShareSuccessResultResponse() {}
  
  public ShareSuccessResultResponse(int errCode)
  {
    this.errCode = errCode;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
  }
}
