/*
 * Wraps a single optional dataKey string under JCE tag 0; readFrom can leave it null when the tag
 * is absent, and writeTo writes it only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PKPopularityListRequest extends JceStruct
{
  public String dataKey = "";

  public PKPopularityListRequest()
  {
  }

  public PKPopularityListRequest(String dataKey)
  {
    this.dataKey = dataKey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.dataKey = stream.readString(0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.dataKey != null)
      stream.write(this.dataKey, 0);
  }
}
