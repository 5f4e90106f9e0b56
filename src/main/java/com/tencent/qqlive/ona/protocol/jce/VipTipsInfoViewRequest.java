/*
 * Carries five identifier strings at tags 0 to 4. Each is read with readString as optional, so any
 * subset may be present. Each is written only when it is not null, so setting a field to null is
 * how a caller leaves it out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipTipsInfoViewRequest extends JceStruct
{
  public String lid = "";
  public String cid = "";
  public String vid = "";
  public String pid = "";
  public String streamid = "";

  public VipTipsInfoViewRequest()
  {
  }

  public VipTipsInfoViewRequest(String lid, String cid, String vid, String pid, String streamid)
  {
    this.lid = lid;
    this.cid = cid;
    this.vid = vid;
    this.pid = pid;
    this.streamid = streamid;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.lid = inputStream.readString(0, false);
    this.cid = inputStream.readString(1, false);
    this.vid = inputStream.readString(2, false);
    this.pid = inputStream.readString(3, false);
    this.streamid = inputStream.readString(4, false);
  }

  /**
   * Writes in tag order 0 to 4; a reader matches on these numbers, not on the field names.
   */
  public final void writeTo(JceOutputStream outputStream)
  {
    if (this.lid != null)
      outputStream.write(this.lid, 0);
    if (this.cid != null)
      outputStream.write(this.cid, 1);
    if (this.vid != null)
      outputStream.write(this.vid, 2);
    if (this.pid != null)
      outputStream.write(this.pid, 3);
    if (this.streamid != null)
      outputStream.write(this.streamid, 4);
  }
}
