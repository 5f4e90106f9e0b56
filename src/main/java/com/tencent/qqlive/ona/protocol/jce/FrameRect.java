/*
 * Stores a rectangle as four longs as a JCE struct: width and height at tags 0 and 1, and the
 * point at tags 2 and 3. All four are written every time, and none is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FrameRect extends JceStruct
{
  public long width = 0L;
  public long height = 0L;
  public long pointX = 0L;
  public long pointY = 0L;

  public FrameRect()
  {
  }

  public void readFrom(JceInputStream jceInputStream)
  {
    // A missing tag keeps the field's value from before the read, which is 0 on a fresh object.
    this.width = jceInputStream.read(this.width, 0, false);
    this.height = jceInputStream.read(this.height, 1, false);
    this.pointX = jceInputStream.read(this.pointX, 2, false);
    this.pointY = jceInputStream.read(this.pointY, 3, false);
  }

  public void writeTo(JceOutputStream jceOutputStream) {
      jceOutputStream.write(this.width, 0);
      jceOutputStream.write(this.height, 1);
      jceOutputStream.write(this.pointX, 2);
      jceOutputStream.write(this.pointY, 3);
  }
  public FrameRect(long width, long height, long pointX, long pointY) {
      this.width = width;
      this.height = height;
      this.pointX = pointX;
      this.pointY = pointY;
  }
}
