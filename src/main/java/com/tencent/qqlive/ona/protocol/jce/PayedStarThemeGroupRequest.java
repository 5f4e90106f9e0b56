/*
 * Sends a single integer, named test, under JCE tag 0, which is required on decode and always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PayedStarThemeGroupRequest extends JceStruct
{
  public int test = 0;

  public PayedStarThemeGroupRequest()
  {
  }

  public PayedStarThemeGroupRequest(int test)
  {
    this.test = test;
  }

  public void readFrom(JceInputStream stream)
  {
    this.test = stream.read(this.test, 0, true);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.test, 0);
  }
}
