/*
 * Describes one watermark as a JCE struct of eight tagged fields, tags 0 to 7: a long id, five
 * ints and two strings. readFrom requires every tag and writeTo writes every tag unconditionally,
 * so a stream missing any of them fails to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class TVK_WatermarkNode extends JceStruct
{
  public int a = 0;
  public int h = 0;
  public String fileMD5 = "";
  public int w = 0;
  public long wmID = 0L;
  public String url = "";
  public int x = 0;
  public int y = 0;

  public TVK_WatermarkNode()
  {
  }

  /**
   * The parameters follow tag order: wmID, then x, y, w, h and a, then fileMD5 and url.
   */
  public TVK_WatermarkNode(long wmID, int x, int y, int w, int h, int a, String fileMD5, String url)
  {
    this.wmID = wmID;
    this.x = x;
    this.y = y;
    this.w = w;
    this.h = h;
    this.a = a;
    this.fileMD5 = fileMD5;
    this.url = url;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // wmID is a long, so tag 0 uses the long read overload, with the current field value passed as
    // the default.
    this.wmID = stream.read(this.wmID, 0, true);
    this.x = stream.read(this.x, 1, true);
    this.y = stream.read(this.y, 2, true);
    this.w = stream.read(this.w, 3, true);
    this.h = stream.read(this.h, 4, true);
    this.a = stream.read(this.a, 5, true);
    this.fileMD5 = stream.readString(6, true);
    this.url = stream.readString(7, true);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Writes run in tag order with no null guards, matching the all-required reads.
    stream.write(this.wmID, 0);
    stream.write(this.x, 1);
    stream.write(this.y, 2);
    stream.write(this.w, 3);
    stream.write(this.h, 4);
    stream.write(this.a, 5);
    stream.write(this.fileMD5, 6);
    stream.write(this.url, 7);
  }
}
