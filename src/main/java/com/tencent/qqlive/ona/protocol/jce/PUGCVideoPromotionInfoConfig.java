/*
 * Holds one optional tips string under JCE tag 0, read back as null when the tag is missing and
 * written only when not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PUGCVideoPromotionInfoConfig extends JceStruct
{
  public String promationTips = "";

  public PUGCVideoPromotionInfoConfig()
  {
  }

  public PUGCVideoPromotionInfoConfig(String promationTips)
  {
    this.promationTips = promationTips;
  }

  public void readFrom(JceInputStream stream)
  {
    this.promationTips = stream.readString(0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.promationTips != null)
      stream.write(this.promationTips, 0);
  }
}
