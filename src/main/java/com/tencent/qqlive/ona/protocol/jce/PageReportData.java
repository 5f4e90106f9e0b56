/*
 * Pairs a page id with a string-to-string parameter map under JCE tags 0 and 1, both required on
 * decode and written with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PageReportData extends JceStruct
{
  public static Map<String, String> cache_elementParams = new HashMap();
  public Map<String, String> elementParams = null;
  public String pageId = "";

  /**
   * Runs after the field initialiser has created the map, adding the one sample entry the decoder
   * uses to learn the key and value types for tag 1.
   */
  static
  {
    cache_elementParams.put("", "");
  }

  public PageReportData()
  {
  }

  public PageReportData(String pageId, Map<String, String> elementParams)
  {
    this.pageId = pageId;
    this.elementParams = elementParams;
  }

  public void readFrom(JceInputStream stream)
  {
    this.pageId = stream.readString(0, true);
    this.elementParams = ((Map)stream.read(cache_elementParams, 1, true));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.pageId, 0);
    stream.write(this.elementParams, 1);
  }
}
