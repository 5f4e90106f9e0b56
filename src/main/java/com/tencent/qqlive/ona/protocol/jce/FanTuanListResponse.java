/*
 * Carries a response made of an error code and message, two ActorInfo lists and an optional
 * ActionBarInfo, encoded as JCE tags 0 to 4. readFrom and writeTo mirror each other over the same
 * tag numbers. Decoding relies on the static cache_ templates, which every instance shares. Tags 0
 * and 1 are required on read, so writeTo emits both unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanListResponse extends JceStruct
{
  /**
   * These static templates are shared by every instance, so changing their contents changes what
   * readFrom builds for tags 2, 3 and 4.
   */
  public static ArrayList<ActorInfo> cache_fanTuanListPart = new ArrayList<>();
  public static ArrayList<ActorInfo> cache_fanTuanListAll;
  public static ActionBarInfo cache_promotionInfo;
  public int errCode = 0;
  public String errMsg = "";
  public ArrayList<ActorInfo> fanTuanListAll = null;
  public ArrayList<ActorInfo> fanTuanListPart = null;
  public ActionBarInfo promotionInfo = null;

  // Template instances that tell the JCE reader the element types
  static
  {
    cache_fanTuanListPart.add(new ActorInfo());
    cache_fanTuanListAll = new ArrayList<>();
    cache_fanTuanListAll.add(new ActorInfo());
    cache_promotionInfo = new ActionBarInfo();
  }

  public FanTuanListResponse()
  {
  }

  public FanTuanListResponse(int errCode, String errMsg, ArrayList<ActorInfo> fanTuanListPart, ArrayList<ActorInfo> fanTuanListAll, ActionBarInfo promotionInfo)
  {
    this.errCode = errCode;
    this.errMsg = errMsg;
    this.fanTuanListPart = fanTuanListPart;
    this.fanTuanListAll = fanTuanListAll;
    this.promotionInfo = promotionInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    // Tags 0 and 1 are read as required. The current errCode is passed to set the value type and
    // to act as the fallback.
    this.errCode = stream.read(this.errCode, 0, true);
    this.errMsg = stream.readString(1, true);
    this.fanTuanListPart = ((ArrayList)stream.read(cache_fanTuanListPart, 2, false));
    this.fanTuanListAll = ((ArrayList)stream.read(cache_fanTuanListAll, 3, false));
    this.promotionInfo = ((ActionBarInfo)stream.read(cache_promotionInfo, 4, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    stream.write(this.errMsg, 1);
    // Null optional members are skipped, so they leave no tag 2, 3 or 4 for the reader to find.
    if (this.fanTuanListPart != null)
      stream.write(this.fanTuanListPart, 2);
    if (this.fanTuanListAll != null)
      stream.write(this.fanTuanListAll, 3);
    if (this.promotionInfo != null)
      stream.write(this.promotionInfo, 4);
  }
}
