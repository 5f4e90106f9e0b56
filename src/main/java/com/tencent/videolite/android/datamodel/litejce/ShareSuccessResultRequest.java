/*
 * Encodes a single int scene at tag 0, which is always written and required on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ShareSuccessResultRequest extends JceStruct
{
  public int scene = 0;
  
  public ShareSuccessResultRequest() {}
  
  public ShareSuccessResultRequest(int scene)
  {
    this.scene = scene;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.scene, 0);
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Decoding fails when tag 0 is missing.
    this.scene = stream.read(this.scene, 0, true);
  }
}
