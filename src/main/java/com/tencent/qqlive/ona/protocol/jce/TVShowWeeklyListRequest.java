/*
 * Wraps a single string, datakey, at tag 0 as a JCE request struct. readFrom fails without that
 * tag, and writeTo always writes it with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVShowWeeklyListRequest extends JceStruct
{
  public String datakey = "";

  public TVShowWeeklyListRequest()
  {
  }

  public TVShowWeeklyListRequest(String datakey)
  {
    this.datakey = datakey;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.datakey = stream.readString(0, true);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.datakey, 0);
  }
}
