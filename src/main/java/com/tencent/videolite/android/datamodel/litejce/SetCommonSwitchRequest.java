/*
 * Encodes two ints, type at tag 0 and operation at tag 1. Both are always written, and both are
 * optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SetCommonSwitchRequest extends JceStruct
{
  public int type = 0;
  public int operation = 0;
  
  public SetCommonSwitchRequest() {}
  
  public SetCommonSwitchRequest(int type, int operation)
  {
    this.type = type;
    this.operation = operation;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.type, 0);
    stream.write(this.operation, 1);
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Each read passes the current value as the fallback. A missing tag therefore leaves that
    // field at its prior value, which is 0 when freshly constructed.
    this.type = stream.read(this.type, 0, false);
    this.operation = stream.read(this.operation, 1, false);
  }
}
