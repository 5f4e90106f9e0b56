/*
 * Encodes three optional strings, type, dataKey and extDataKey, as JCE tags 0, 1 and 2. readFrom
 * reads each as optional, and writeTo writes each only when non-null, so any subset can be sent.
 * The tag numbers in both methods must stay in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FanTuanNavOperatePageRequest extends JceStruct
{
  public String dataKey = "";
  public String extDataKey = "";
  public String type = "";

  public FanTuanNavOperatePageRequest()
  {
  }

  public FanTuanNavOperatePageRequest(String type, String dataKey, String extDataKey)
  {
    this.type = type;
    this.dataKey = dataKey;
    this.extDataKey = extDataKey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.type = stream.readString(0, false);
    this.dataKey = stream.readString(1, false);
    this.extDataKey = stream.readString(2, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.type != null)
      stream.write(this.type, 0);
    if (this.dataKey != null)
      stream.write(this.dataKey, 1);
    if (this.extDataKey != null)
      stream.write(this.extDataKey, 2);
  }
}
