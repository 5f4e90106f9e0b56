/*
 * Encodes a request for a secondary feed page as JCE: a required type string, optional scene,
 * refreshContext and pageContext strings, and three optional String-to-String maps. writeTo writes
 * tags 0 to 6 in order and leaves out any null optional field. readFrom reads the same tags, using
 * three static single-entry maps as type templates.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SecondaryFeedListRequest
  extends JceStruct
{
  /**
   * These are class-wide templates for tags 4, 5 and 6. The static block gives each one an
   * empty-string pair, so the decoder knows that both key and value are strings.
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
  
  public SecondaryFeedListRequest() {}
  
  public SecondaryFeedListRequest(String type, String scene, String refreshContext, String pageContext, Map<String, String> businessContextMap, Map<String, String> dataKeyMap, Map<String, String> clientContextMap)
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
    // type is written unconditionally and tag 0 is required on read, so type must be non-null
    // before writeTo.
    stream.write(this.type, 0);
    // One local is reused for the three optional strings. They default to "" and so are sent
    // unless a caller sets them to null, in which case the tag is left off the wire.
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
    // The same skip-when-null rule applies to the three maps under tags 4 to 6.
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
    // Only tag 0 is required. A missing type fails the decode, while tags 1 to 6 may be absent.
    this.type = stream.readString(0, true);
    this.scene = stream.readString(1, false);
    this.refreshContext = stream.readString(2, false);
    this.pageContext = stream.readString(3, false);
    this.businessContextMap = ((Map)stream.read(cache_businessContextMap, 4, false));
    this.dataKeyMap = ((Map)stream.read(cache_dataKeyMap, 5, false));
    this.clientContextMap = ((Map)stream.read(cache_clientContextMap, 6, false));
  }
  
  /**
   * Each map gets a single pair whose only role is to carry the key and value types.
   */
  static
  {
    cache_businessContextMap.put("", "");
    cache_dataKeyMap = new HashMap();
    cache_dataKeyMap.put("", "");
    cache_clientContextMap = new HashMap();
    cache_clientContextMap.put("", "");
  }
}
