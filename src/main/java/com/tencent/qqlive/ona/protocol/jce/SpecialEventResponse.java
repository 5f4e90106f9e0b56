/*
 * Holds an error code, a byte UI type and a text content, and encodes them as a JCE struct.
 * readFrom reads tag 0 as required and tags 1 and 2 as optional. writeTo always writes tags 0 and
 * 1, but writes tag 2 only when content is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecialEventResponse
  extends JceStruct
{
  public String content = "";
  public int errCode = 0;
  public byte uiType = 0;
  
  public SpecialEventResponse() {}
  
  public SpecialEventResponse(int errCode, byte uiType, String content)
  {
    this.errCode = errCode;
    this.uiType = uiType;
    this.content = content;
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.uiType = stream.read(this.uiType, 1, false);
    this.content = stream.readString(2, false);
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.uiType, 1);
    if (this.content != null) {
      stream.write(this.content, 2);
    }
  }
}
