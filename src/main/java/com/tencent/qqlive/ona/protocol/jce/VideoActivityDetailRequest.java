/*
 * Asks for an activity's detail by a single dataKey string at tag 0. The key is required when
 * reading and is written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoActivityDetailRequest extends JceStruct
{
  public String dataKey = "";

  public VideoActivityDetailRequest()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, true);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.dataKey, 0);
  }

  public VideoActivityDetailRequest(String dataKey)
  {
    this.dataKey = dataKey;
  }
}
