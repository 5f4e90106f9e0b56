/*
 * Wraps a string-to-string map for a push heartbeat request, encoded as a single required JCE map
 * at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PushHeartRequest extends JceStruct
{
  public static Map<String, String> cache_heartInfo;
  public Map<String, String> heartInfo;

  /**
   * The one placeholder entry exists only so the reader can infer String keys and values when
   * decoding tag 0.
   */
  static
  {
    cache_heartInfo = new HashMap();
    cache_heartInfo.put("", "");
  }

  public PushHeartRequest()
  {
    this.heartInfo = null;
  }

  public PushHeartRequest(Map<String, String> heartInfo)
  {
    this.heartInfo = heartInfo;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.heartInfo = ((Map)stream.read(cache_heartInfo, 0, true));
  }

  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.heartInfo, 0);
  }
}
