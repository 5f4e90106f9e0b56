/*
 * Holds a booking flag, two ints and a source string at tags 0 to 3 as a JCE struct, none of them
 * required on read. writeTo emits the flag and both ints every time, and writes source only when
 * it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameBookInfo extends JceStruct
{
  public boolean isBooked = false;
  public int gid = 0;
  public int gameId = 0;
  public String source = "";

  public GameBookInfo()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // A missing isBooked tag leaves the flag at its value from before the read, which is false on
    // a fresh object.
    this.isBooked = jceInputStream.read(this.isBooked, 0, false);
    this.gid = jceInputStream.read(this.gid, 1, false);
    this.gameId = jceInputStream.read(this.gameId, 2, false);
    this.source = jceInputStream.readString(3, false);
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    jceOutputStream.write(this.isBooked, 0);
    jceOutputStream.write(this.gid, 1);
    jceOutputStream.write(this.gameId, 2);
    if (this.source != null)
      jceOutputStream.write(this.source, 3);
  }
  public GameBookInfo(boolean isBooked, int gid, int gameId, String source) {
      this.isBooked = isBooked;
      this.gid = gid;
      this.gameId = gameId;
      this.source = source;
  }
}
