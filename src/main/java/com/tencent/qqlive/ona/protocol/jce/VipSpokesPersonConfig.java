/*
 * Carries an optional string-to-string map at tag 0. The static map holds one entry of two strings
 * only so the decoder has a sample key type and value type to decode into. writeTo skips the map
 * entirely when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class VipSpokesPersonConfig extends JceStruct
{
  public static Map<String, String> cache_imageUrlMap;
  public Map<String, String> imageUrlMap = null;

  static
  {
    cache_imageUrlMap = new HashMap();
    cache_imageUrlMap.put("", "");
  }

  public VipSpokesPersonConfig()
  {
  }

  public VipSpokesPersonConfig(Map<String, String> imageUrlMap)
  {
    this.imageUrlMap = imageUrlMap;
  }

  public final void readFrom(JceInputStream inputStream)
  {
    this.imageUrlMap = ((Map)inputStream.read(cache_imageUrlMap, 0, false));
  }

  public final void writeTo(JceOutputStream outputStream)
  {
    if (this.imageUrlMap != null)
      outputStream.write(this.imageUrlMap, 0);
  }
}
