/*
 * Carries a search reply in the JCE tagged binary format: an error code and message, a Paging
 * block, a String-to-String context map, a list of TemplateItem entries and an Impression. writeTo
 * emits the fields under tags 0 to 5, and readFrom reads back the same tags. The two methods must
 * stay in step with each other and with the peer's schema. The static cache_ fields are class-wide
 * type templates that readFrom hands to the stream, and they are built when the class is
 * initialised, before any decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SearchResponse extends JceStruct
{
  /**
   * These templates are shared by every instance. The stream takes each one's type, and for the
   * map and the list the type of their single sample entry, to know what to build for tags 2 to 5.
   */
  static Paging cache_paging = new Paging();
  static Map<String, String> cache_businessContextMap = new HashMap();
  static ArrayList<TemplateItem> cache_data;
  static Impression cache_impression;
  public int errCode = 0;
  public String errMsg = "";
  public Paging paging = null;
  public Map<String, String> businessContextMap = null;
  public ArrayList<TemplateItem> data = null;
  public Impression impression = null;
  
  public SearchResponse() {}
  
  public SearchResponse(int errCode, String errMsg, Paging paging, Map<String, String> businessContextMap, ArrayList<TemplateItem> data, Impression impression)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.paging = paging;
    this.businessContextMap = businessContextMap;
    this.data = data;
    this.impression = impression;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // errCode is written unconditionally because readFrom treats tag 0 as required. The other
    // fields are skipped when null, so a null field is absent on the wire rather than encoded.
    stream.write(this.errCode, 0);
    String errMsg = this.errMsg;
    if (errMsg != null) {
      stream.write(errMsg, 1);
    }
    Paging paging = this.paging;
    if (paging != null) {
      stream.write(paging, 2);
    }
    Map businessContextMap = this.businessContextMap;
    if (businessContextMap != null) {
      stream.write(businessContextMap, 3);
    }
    ArrayList data = this.data;
    if (data != null) {
      stream.write(data, 4);
    }
    Impression impression = this.impression;
    if (impression != null) {
      stream.write(impression, 5);
    }
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // The required flag is true, so decoding fails if tag 0 is missing. Tags 1 to 5 are optional,
    // so a stream without them does not raise an error.
    this.errCode = stream.read(this.errCode, 0, true);
    this.errMsg = stream.readString(1, false);
    this.paging = ((Paging)stream.read(cache_paging, 2, false));
    this.businessContextMap = ((Map)stream.read(cache_businessContextMap, 3, false));
    this.data = ((ArrayList)stream.read(cache_data, 4, false));
    this.impression = ((Impression)stream.read(cache_impression, 5, false));
  }
  
  /**
   * Fills the templates. One empty-string pair fixes the map as String to String, and one fresh
   * TemplateItem fixes the list's element type; only their types matter to the decoder.
   */
  static
  {
    cache_businessContextMap.put("", "");
    cache_data = new ArrayList();
    TemplateItem item = new TemplateItem();
    cache_data.add(item);
    cache_impression = new Impression();
  }
}
