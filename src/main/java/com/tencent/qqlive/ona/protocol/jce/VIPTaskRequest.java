/*
 * Request naming a VIP task type at tag 0, required on read, with an optional string-to-string
 * extraData map at tag 1. The map is left out of the encoding when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VIPTaskRequest extends JceStruct
{
  public static Map<String, String> cache_extraData = new HashMap();
  public Map<String, String> extraData = null;
  public int taskType = 0;

  static
  {
    // This placeholder entry only gives the decoder the key and value types for tag 1. It is not
    // data sent with any request.
    cache_extraData.put("", "");
  }

  public VIPTaskRequest()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.taskType = stream.read(this.taskType, 0, true);
    this.extraData = ((Map)stream.read(cache_extraData, 1, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.taskType, 0);
    Map<String, String> data = this.extraData;
    if (data != null)
      stream.write(data, 1);
  }

  public VIPTaskRequest(int taskType, Map<String, String> extraData)
  {
    this.taskType = taskType;
    this.extraData = extraData;
  }
}
