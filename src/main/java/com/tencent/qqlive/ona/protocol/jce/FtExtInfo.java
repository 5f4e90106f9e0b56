/*
 * Holds a set of ft-prefixed fields as a JCE struct: three strings, three ints and a nested
 * BasicVideoInfo at tags 0 to 6. No tag is required on read. writeTo emits the ints every time and
 * skips any null string or null video info. The static cache_ftVideoInfo gives the decoder the
 * struct type for tag 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FtExtInfo extends JceStruct
{
  public String ftMsgid = "";
  public int ftFloor = 0;
  public String ftId = "";
  public String ftTitle = "";
  public int ftCreateTime = 0;
  public int ftFlags = 0;
  public BasicVideoInfo ftVideoInfo = null;

  public static BasicVideoInfo cache_ftVideoInfo = new BasicVideoInfo();

  public FtExtInfo()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    this.ftMsgid = jceInputStream.readString(0, false);
    this.ftFloor = jceInputStream.read(this.ftFloor, 1, false);
    this.ftId = jceInputStream.readString(2, false);
    this.ftTitle = jceInputStream.readString(3, false);
    // The int reads pass the current value as their default, so missing tags 1, 4 or 5 keep 0 on a
    // fresh object.
    this.ftCreateTime = jceInputStream.read(this.ftCreateTime, 4, false);
    this.ftFlags = jceInputStream.read(this.ftFlags, 5, false);
    this.ftVideoInfo = ((BasicVideoInfo)jceInputStream.read(cache_ftVideoInfo, 6, false));
  }

  public void writeTo(JceOutputStream jceOutputStream)
  {
    // Tag 0 is optional, so a null ftMsgid is dropped rather than written.
    if (this.ftMsgid != null)
    {
      jceOutputStream.write(this.ftMsgid, 0);
    }
    jceOutputStream.write(this.ftFloor, 1);
    if (this.ftId != null)
    {
      jceOutputStream.write(this.ftId, 2);
    }
    if (this.ftTitle != null)
    {
      jceOutputStream.write(this.ftTitle, 3);
    }
    jceOutputStream.write(this.ftCreateTime, 4);
    jceOutputStream.write(this.ftFlags, 5);
    if (this.ftVideoInfo != null)
    {
      jceOutputStream.write(this.ftVideoInfo, 6);
    }
  }
  public FtExtInfo(String ftMsgid, int ftFloor, String ftId, String ftTitle, int ftCreateTime,
          int ftFlags, BasicVideoInfo ftVideoInfo) {
      this.ftMsgid = ftMsgid;
      this.ftFloor = ftFloor;
      this.ftId = ftId;
      this.ftTitle = ftTitle;
      this.ftCreateTime = ftCreateTime;
      this.ftFlags = ftFlags;
      this.ftVideoInfo = ftVideoInfo;
  }
}
