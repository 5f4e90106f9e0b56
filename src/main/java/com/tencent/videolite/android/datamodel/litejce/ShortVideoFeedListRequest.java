/*
 * Encodes a short-video feed request with the same JCE layout as SecondaryFeedListRequest: a
 * required type at tag 0, optional scene, refreshContext and pageContext strings at tags 1 to 3,
 * and three optional String-to-String maps at tags 4 to 6. writeTo leaves out null optional
 * fields, and readFrom reads the same tags in the same order. The static block fills the three map
 * templates before any decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ShortVideoFeedListRequest extends JceStruct
{
  /**
   * These templates for tags 4 to 6 are shared by every instance. Each gets one empty-string pair
   * in the static block, so the decoder builds String-to-String maps.
   */
  static Map<String, String> cache_businessContextMap = new HashMap();
  static Map<String, String> cache_dataKeyMap;
  static Map<String, String> cache_clientContextMap;
  public String type = "";
  public String scene = "";
  public String refreshContext = "";
  public String pageContext = "";
  public Map<String, String> businessContextMap = null;
  public Map<String, String> dataKeyMap = null;
  public Map<String, String> clientContextMap = null;
  
  public ShortVideoFeedListRequest() {}
  
  public ShortVideoFeedListRequest(String type, String scene, String refreshContext, String pageContext, Map<String, String> businessContextMap, Map<String, String> dataKeyMap, Map<String, String> clientContextMap)
  {
    this.type = type;
    this.scene = scene;
    this.refreshContext = refreshContext;
    this.pageContext = pageContext;
    this.businessContextMap = businessContextMap;
    this.dataKeyMap = dataKeyMap;
    this.clientContextMap = clientContextMap;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // There is no null check here because tag 0 is required on read, so type must be non-null
    // before writeTo.
    stream.write(this.type, 0);
    // The optional strings default to "" and so are sent unless set to null. A string set to null
    // is omitted from the stream rather than sent as empty.
    String value = this.scene;
    if (value != null) {
      stream.write(value, 1);
    }
    value = this.refreshContext;
    if (value != null) {
      stream.write(value, 2);
    }
    value = this.pageContext;
    if (value != null) {
      stream.write(value, 3);
    }
    Map map = this.businessContextMap;
    if (map != null) {
      stream.write(map, 4);
    }
    map = this.dataKeyMap;
    if (map != null) {
      stream.write(map, 5);
    }
    map = this.clientContextMap;
    if (map != null) {
      stream.write(map, 6);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Only tag 0 is required; the other tags may be missing without failing the decode.
    this.type = stream.readString(0, true);
    this.scene = stream.readString(1, false);
    this.refreshContext = stream.readString(2, false);
    this.pageContext = stream.readString(3, false);
    this.businessContextMap = ((Map)stream.read(cache_businessContextMap, 4, false));
    this.dataKeyMap = ((Map)stream.read(cache_dataKeyMap, 5, false));
    this.clientContextMap = ((Map)stream.read(cache_clientContextMap, 6, false));
  }
  
  static
  {
    cache_businessContextMap.put("", "");
    cache_dataKeyMap = new HashMap();
    cache_dataKeyMap.put("", "");
    cache_clientContextMap = new HashMap();
    cache_clientContextMap.put("", "");
  }
}
