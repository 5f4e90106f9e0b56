/*
 * Encodes and decodes a pay-info request made of cid, vid, type and a string-to-string extraInfo
 * map at tags 0 to 3, none of them required on read. writeTo skips cid, vid and extraInfo when
 * null and always writes type, so every tag it emits is one readFrom can accept.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewGetVideoPayInfoRequest
  extends JceStruct
{
  /**
   * Shared across instances and used only as a type sample for stream.read at tag 3; its single
   * entry is added once in the static block.
   */
  public static Map<String, String> cache_extraInfo = new HashMap();
  public String cid = "";
  public Map<String, String> extraInfo = null;
  public int type = 0;
  public String vid = "";
  
  static
  {
    // Sample entry so the stream knows the map's key and value types when decoding
    cache_extraInfo.put("", "");
  }
  
  public NewGetVideoPayInfoRequest() {}
  
  public NewGetVideoPayInfoRequest(String cid, String vid, int type, Map<String, String> extraInfo)
  {
    this.cid = cid;
    this.vid = vid;
    this.type = type;
    this.extraInfo = extraInfo;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    // No tag here is required, so a message containing none of them still decodes and keeps type
    // at 0.
    this.cid = stream.readString(0, false);
    this.vid = stream.readString(1, false);
    this.type = stream.read(this.type, 2, false);
    this.extraInfo = ((Map)stream.read(cache_extraInfo, 3, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    if (this.cid != null) {
      stream.write(this.cid, 0);
    }
    if (this.vid != null) {
      stream.write(this.vid, 1);
    }
    stream.write(this.type, 2);
    if (this.extraInfo != null) {
      stream.write(this.extraInfo, 3);
    }
  }
}
