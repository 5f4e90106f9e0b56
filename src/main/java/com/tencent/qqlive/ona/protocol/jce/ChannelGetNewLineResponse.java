/*
 * Pairs an error code with a list of template lines under JCE tags 0 and 1. Both tags are required
 * on read and written unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelGetNewLineResponse extends JceStruct
{
  /**
   * Created at declaration and given one TempletLine in the static block, which lets the stream
   * know the list's element type when it decodes tag 1.
   */
  public static ArrayList<TempletLine> cache_data = new ArrayList();

  public int errCode = 0;

  public ArrayList<TempletLine> data = null;

  public ChannelGetNewLineResponse()
  {
  }

  public ChannelGetNewLineResponse(int errCode, ArrayList<TempletLine> data)
  {
    this.errCode = errCode;
    this.data = data;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.errCode = inputStream.read(this.errCode, 0, true);
    this.data = ((ArrayList)inputStream.read(cache_data, 1, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.errCode, 0);
    outputStream.write(this.data, 1);
  }

  static
  {
    cache_data.add(new TempletLine());
  }
}
