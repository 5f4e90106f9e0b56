/*
 * Carries a single integer flag as JCE tag 0. writeTo always emits it, but readFrom treats it as
 * optional and keeps the current value (0 by default) when the tag is absent.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VIPPayProductListRequest extends JceStruct
{
  public int flag = 0;

  public VIPPayProductListRequest()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.flag = stream.read(this.flag, 0, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.flag, 0);
  }

  public VIPPayProductListRequest(int flag)
  {
    this.flag = flag;
  }
}
