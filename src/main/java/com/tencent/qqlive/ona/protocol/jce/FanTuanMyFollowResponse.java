/*
 * Encodes one page of followed ActorInfo entries as JCE tags 0 to 5: a required errCode, paging
 * fields, and two String-to-String maps at tags 4 and 5. readFrom decodes the list and both maps
 * against the templates built in the static block. writeTo writes tags 0 to 5 in the same order
 * and skips null optional members.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FanTuanMyFollowResponse extends JceStruct
{
  public static ArrayList<ActorInfo> cache_fanTuanMyFollowList = new ArrayList<>();
  /**
   * Each map template holds a single String-to-String entry, so the reader knows both the key and
   * the value type. Every instance shares these templates.
   */
  public static Map<String, String> cache_updateInfoList;
  public static Map<String, String> cache_updateVersionList;
  public int errCode = 0;
  public ArrayList<ActorInfo> fanTuanMyFollowList = null;
  public boolean hasNextPage = true;
  public String pageContext = "";
  public Map<String, String> updateInfoList = null;
  public Map<String, String> updateVersionList = null;

  // Template instances that tell the JCE reader the element types
  static
  {
    cache_fanTuanMyFollowList.add(new ActorInfo());
    cache_updateInfoList = new HashMap<>();
    cache_updateInfoList.put("", "");
    cache_updateVersionList = new HashMap<>();
    cache_updateVersionList.put("", "");
  }

  public FanTuanMyFollowResponse()
  {
  }

  public FanTuanMyFollowResponse(int errCode, ArrayList<ActorInfo> fanTuanMyFollowList, String pageContext, boolean hasNextPage, Map<String, String> updateInfoList, Map<String, String> updateVersionList)
  {
    this.errCode = errCode;
    this.fanTuanMyFollowList = fanTuanMyFollowList;
    this.pageContext = pageContext;
    this.hasNextPage = hasNextPage;
    this.updateInfoList = updateInfoList;
    this.updateVersionList = updateVersionList;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.fanTuanMyFollowList = ((ArrayList)stream.read(cache_fanTuanMyFollowList, 1, false));
    this.pageContext = stream.readString(2, false);
    // hasNextPage keeps its true default when tag 3 is missing, so a reply without the flag reads
    // as having more pages.
    this.hasNextPage = stream.read(this.hasNextPage, 3, false);
    // The raw Map casts rely on the String types in the templates. The generic type is erased, so
    // it is not checked at runtime.
    this.updateInfoList = ((Map)stream.read(cache_updateInfoList, 4, false));
    this.updateVersionList = ((Map)stream.read(cache_updateVersionList, 5, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.fanTuanMyFollowList != null)
      stream.write(this.fanTuanMyFollowList, 1);
    if (this.pageContext != null)
      stream.write(this.pageContext, 2);
    stream.write(this.hasNextPage, 3);
    if (this.updateInfoList != null)
      stream.write(this.updateInfoList, 4);
    if (this.updateVersionList != null)
      stream.write(this.updateVersionList, 5);
  }
}
