/*
 * Holds one page of a secondary feed reply in JCE form: an error code and message, a Paging block,
 * a context map and a list of TemplateItem entries. writeTo sends tags 0 to 4, skipping null
 * fields after errCode. readFrom decodes the same tags and relies on the static cache_ templates
 * to build the nested Paging, map and list. The layout is the same as SearchResponse without its
 * Impression at tag 5.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SecondaryFeedListResponse extends JceStruct
{
  /**
   * These type templates are shared by all instances. cache_paging and the map are created here,
   * and cache_data is created in the static block with one TemplateItem as its element sample.
   */
  static Paging cache_paging = new Paging();
  static Map<String, String> cache_businessContextMap = new HashMap();
  static ArrayList<TemplateItem> cache_data;
  public int errCode = 0;
  public String errMsg = "";
  public Paging paging = null;
  public Map<String, String> businessContextMap = null;
  public ArrayList<TemplateItem> data = null;
  
  public SecondaryFeedListResponse() {}
  
  public SecondaryFeedListResponse(int errCode, String errMsg, Paging paging, Map<String, String> businessContextMap, ArrayList<TemplateItem> data)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.paging = paging;
    this.businessContextMap = businessContextMap;
    this.data = data;
  }
  
  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Always written, because readFrom marks tag 0 as required.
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
  }
  
  @Override
  public void readFrom(JceInputStream stream)
  {
    // Decoding fails without tag 0. Tags 1 to 4 are optional.
    this.errCode = stream.read(this.errCode, 0, true);
    this.errMsg = stream.readString(1, false);
    this.paging = ((Paging)stream.read(cache_paging, 2, false));
    this.businessContextMap = ((Map)stream.read(cache_businessContextMap, 3, false));
    this.data = ((ArrayList)stream.read(cache_data, 4, false));
  }
  
  static
  {
    cache_businessContextMap.put("", "");
    cache_data = new ArrayList();
    TemplateItem item = new TemplateItem();
    cache_data.add(item);
  }
}
