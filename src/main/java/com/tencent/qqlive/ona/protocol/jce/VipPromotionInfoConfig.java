/*
 * Carries one optional string at tag 0. readFrom does not require it, and writeTo omits it when
 * null, so an instance holding null serializes to an empty struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipPromotionInfoConfig extends JceStruct
{
  public String promationPageUrl = "";

  public VipPromotionInfoConfig()
  {
  }

  public VipPromotionInfoConfig(String promationPageUrl)
  {
    this.promationPageUrl = promationPageUrl;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.promationPageUrl = inputStream.readString(0, false);
  }

  public final void writeTo(JceOutputStream outputStream)
  {
    if (this.promationPageUrl != null)
      outputStream.write(this.promationPageUrl, 0);
  }
}
