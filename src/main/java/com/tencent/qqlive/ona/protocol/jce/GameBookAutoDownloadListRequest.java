/*
 * Holds one optional dataKey string at tag 0 as a JCE struct. writeTo leaves the tag out when
 * dataKey is null, and readFrom does not fail when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameBookAutoDownloadListRequest extends JceStruct
{
  public String dataKey = "";

  public GameBookAutoDownloadListRequest()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.dataKey = jceInputStream.readString(0, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    if (this.dataKey != null)
      jceOutputStream.write(this.dataKey, 0);
  }
  public GameBookAutoDownloadListRequest(String dataKey) {
      this.dataKey = dataKey;
  }
}
