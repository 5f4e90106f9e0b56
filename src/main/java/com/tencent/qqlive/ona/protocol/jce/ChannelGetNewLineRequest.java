/*
 * Wraps a list of string keys as the single required JCE tag 0 of a request. readFrom and writeTo
 * both use that one tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ChannelGetNewLineRequest extends JceStruct
{
  public static ArrayList<String> cache_dataKeyList;
  public ArrayList<String> dataKeyList = null;

  public ChannelGetNewLineRequest()
  {
  }

  public ChannelGetNewLineRequest(ArrayList<String> dataKeyList)
  {
    this.dataKeyList = dataKeyList;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.dataKeyList = ((ArrayList)inputStream.read(cache_dataKeyList, 0, true));
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.dataKeyList, 0);
  }

  /**
   * The one "" element only tells the stream that the list holds strings when it decodes tag 0.
   */
  static
  {
    cache_dataKeyList = new ArrayList();
    cache_dataKeyList.add("");
  }
}
