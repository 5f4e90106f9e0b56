/*
 * Encodes an int scene at tag 0 and a dataKey string at tag 1. Both are written unconditionally
 * and both are required on read, so dataKey must be non-null before writeTo.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareItemDetailRequest extends JceStruct
{
  public int scene = 0;
  public String dataKey = "";
  
  public ShareItemDetailRequest() {}
  
  public ShareItemDetailRequest(int scene, String dataKey)
  {
    this.scene = scene;
    this.dataKey = dataKey;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.scene, 0);
    stream.write(this.dataKey, 1);
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    this.scene = stream.read(this.scene, 0, true);
    // A stream lacking either tag fails to decode.
    this.dataKey = stream.readString(1, true);
  }
}
