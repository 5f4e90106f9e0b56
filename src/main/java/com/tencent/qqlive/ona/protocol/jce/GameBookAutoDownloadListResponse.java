/*
 * Returns an error code at required tag 0 and an optional AppInfo list at tag 1 as a JCE struct.
 * The static block puts one AppInfo into cache_list, so readFrom can tell the decoder the element
 * type. writeTo skips a null list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameBookAutoDownloadListResponse extends JceStruct
{
  public int errCode = 0;
  public ArrayList<AppInfo> list = null;

  public static ArrayList<AppInfo> cache_list = new ArrayList();

  public GameBookAutoDownloadListResponse()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.errCode = jceInputStream.read(this.errCode, 0, true);
    this.list = ((ArrayList)jceInputStream.read(cache_list, 1, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.errCode, 0);
    if (this.list != null)
      jceOutputStream.write(this.list, 1);
  }
  public GameBookAutoDownloadListResponse(int errCode, ArrayList<AppInfo> list) {
      this.errCode = errCode;
      this.list = list;
  }

static {
    cache_list.add(new AppInfo());
}
}
