/*
 * Pairs a tab title with a datakey under JCE tags 0 and 1; both are required on decode and written
 * without a null check, so neither may be left null before writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PendantTableInfo extends JceStruct
{
  public String datakey = "";
  public String title = "";

  public PendantTableInfo()
  {
  }

  public PendantTableInfo(String title, String datakey)
  {
    this.title = title;
    this.datakey = datakey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.title = stream.readString(0, true);
    this.datakey = stream.readString(1, true);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.title, 0);
    stream.write(this.datakey, 1);
  }
}
