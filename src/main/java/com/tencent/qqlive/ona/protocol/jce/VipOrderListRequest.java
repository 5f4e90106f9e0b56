/*
 * Carries one optional string at tag 0: readFrom does not require it, and writeTo leaves the tag
 * out when pageContext is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipOrderListRequest extends JceStruct
{
  public String pageContext = "";

  public VipOrderListRequest()
  {
  }

  public VipOrderListRequest(String pageContext)
  {
    this.pageContext = pageContext;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.pageContext = inputStream.readString(0, false);
  }

  public final void writeTo(JceOutputStream outputStream)
  {
    if (this.pageContext != null)
      outputStream.write(this.pageContext, 0);
  }
}
