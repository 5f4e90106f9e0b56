/*
 * Returns an error code and a list of PendantTableInfo tabs under JCE tags 0 and 1, both required
 * on decode and always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PendantTableResponse extends JceStruct
{
  public static ArrayList<PendantTableInfo> cache_tabList;
  public int errCode = 0;
  public ArrayList<PendantTableInfo> tabList = null;

  /**
   * One blank PendantTableInfo serves as the element sample for decoding tag 1; tabList itself
   * stays null until a constructor argument or readFrom supplies it.
   */
  static
  {
    cache_tabList = new ArrayList();
    PendantTableInfo info = new PendantTableInfo();
    cache_tabList.add(info);
  }

  public PendantTableResponse()
  {
  }

  public PendantTableResponse(int errCode, ArrayList<PendantTableInfo> tabList)
  {
    this.errCode = errCode;
    this.tabList = tabList;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.tabList = ((ArrayList)stream.read(cache_tabList, 1, true));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.tabList, 1);
  }
}
