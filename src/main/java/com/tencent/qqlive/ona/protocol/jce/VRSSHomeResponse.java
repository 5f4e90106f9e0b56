/*
 * Decoded RSS home page holding an error code, the RSS item, template lines for the UI, cover and
 * actor lookup maps, share data, paging state and tab modules, under JCE tags 0 to 9. Only errCode
 * is required when reading; the reference fields are left out of the encoding when null. readFrom
 * and writeTo walk the tags in the same ascending order. The static block fills the cache_
 * prototypes at class load, before any readFrom can use them to decode the struct, list and map
 * fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VRSSHomeResponse extends JceStruct
{
  public static Map<String, ActorList> cache_actorDataMap;
  public static Map<String, CoverDataList> cache_coverDataMap;
  public static VRSSItem cache_rssItem;
  public static ShareItem cache_shareItem;
  public static ArrayList<LiveTabModuleInfo> cache_tabModuleList;
  public static ArrayList<TempletLine> cache_uiData;
  public Map<String, ActorList> actorDataMap = null;
  public Map<String, CoverDataList> coverDataMap = null;
  public int errCode = 0;
  public boolean isHaveNextPage = true;
  public String pageContext = "";
  public int rollIndex = 0;
  public VRSSItem rssItem = null;
  public ShareItem shareItem = null;
  public ArrayList<LiveTabModuleInfo> tabModuleList = null;
  public ArrayList<TempletLine> uiData = null;

  /**
   * Each list prototype gets one element and each map prototype gets one entry, so the decoder
   * knows the element, key and value types. The empty-string keys are placeholders only.
   */
  static
  {
    cache_rssItem = new VRSSItem();
    cache_uiData = new ArrayList();
    TempletLine line = new TempletLine();
    cache_uiData.add(line);
    cache_coverDataMap = new HashMap();
    cache_coverDataMap.put("", new CoverDataList());
    cache_actorDataMap = new HashMap();
    cache_actorDataMap.put("", new ActorList());
    cache_shareItem = new ShareItem();
    cache_tabModuleList = new ArrayList();
    cache_tabModuleList.add(new LiveTabModuleInfo());
  }

  public VRSSHomeResponse()
  {
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    // Nested structs are decoded by cloning the shape of the matching static prototype; the
    // prototypes are shared by all instances.
    this.rssItem = ((VRSSItem)stream.read(cache_rssItem, 1, false));
    this.uiData = ((ArrayList)stream.read(cache_uiData, 2, false));
    this.coverDataMap = ((Map)stream.read(cache_coverDataMap, 3, false));
    this.actorDataMap = ((Map)stream.read(cache_actorDataMap, 4, false));
    this.shareItem = ((ShareItem)stream.read(cache_shareItem, 5, false));
    this.pageContext = stream.readString(6, false);
    // A missing tag 7 keeps the field's initial true, so such a message reads as having a next
    // page.
    this.isHaveNextPage = stream.read(this.isHaveNextPage, 7, false);
    this.tabModuleList = ((ArrayList)stream.read(cache_tabModuleList, 8, false));
    // rollIndex stays 0 when tag 9 is absent.
    this.rollIndex = stream.read(this.rollIndex, 9, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // errCode, isHaveNextPage and rollIndex are always written; the other seven fields are written
    // only when non-null.
    stream.write(this.errCode, 0);
    VRSSItem item = this.rssItem;
    if (item != null)
      stream.write(item, 1);
    ArrayList<TempletLine> lines = this.uiData;
    if (lines != null)
      stream.write(lines, 2);
    Map<String, CoverDataList> coverMap = this.coverDataMap;
    if (coverMap != null)
      stream.write(coverMap, 3);
    Map<String, ActorList> actorMap = this.actorDataMap;
    if (actorMap != null)
      stream.write(actorMap, 4);
    ShareItem share = this.shareItem;
    if (share != null)
      stream.write(share, 5);
    String context = this.pageContext;
    if (context != null)
      stream.write(context, 6);
    stream.write(this.isHaveNextPage, 7);
    ArrayList<LiveTabModuleInfo> modules = this.tabModuleList;
    if (modules != null)
      stream.write(modules, 8);
    stream.write(this.rollIndex, 9);
  }

  /**
   * Stores every argument as given, so the lists and maps passed in stay shared with the caller
   * rather than copied.
   */
  public VRSSHomeResponse(int errCode, VRSSItem rssItem, ArrayList<TempletLine> uiData, Map<String, CoverDataList> coverDataMap, Map<String, ActorList> actorDataMap, ShareItem shareItem, String pageContext, boolean isHaveNextPage, ArrayList<LiveTabModuleInfo> tabModuleList, int rollIndex)
  {
    this.errCode = errCode;
    this.rssItem = rssItem;
    this.uiData = uiData;
    this.coverDataMap = coverDataMap;
    this.actorDataMap = actorDataMap;
    this.shareItem = shareItem;
    this.pageContext = pageContext;
    this.isHaveNextPage = isHaveNextPage;
    this.tabModuleList = tabModuleList;
    this.rollIndex = rollIndex;
  }
}
