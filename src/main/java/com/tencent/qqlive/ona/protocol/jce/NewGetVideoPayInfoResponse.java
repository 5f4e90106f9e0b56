/*
 * Carries the reply to a pay-info request: a required errCode at tag 0, then optional cid, vid,
 * payState and reasonCode, followed by nested objects and a map at tags 5 to 11 with the int
 * noIapDay at tag 7. readFrom and writeTo walk the tags in the same ascending order. Each nested
 * value is decoded against a static sample held in a cache_ field, and each reference-typed field
 * is left out of the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class NewGetVideoPayInfoResponse
  extends JceStruct
{
  /**
   * Static samples shared by every instance; readFrom passes each one to stream.read so the stream
   * knows which type to decode at that tag. None of them is assigned per message.
   */
  public static PlayerTopTipsInfo cache_playerTopTipsInfo = new PlayerTopTipsInfo();
  public static PointTempletItem cache_pointItem = new PointTempletItem();
  public static BuyPresentInfo cache_buyPresentInfo = new BuyPresentInfo();
  /**
   * Declared without an initializer and set in the static block, which runs during class
   * initialization, before readFrom can use it at tag 10.
   */
  public static FloatPayBarInfo cache_floatPayBarInfo;
  public static PlayerPayViewVNJSONInfo cache_vnJsonInfo = new PlayerPayViewVNJSONInfo();
  public static Map<String, VnPageReplaceJsonInfo> cache_vnReplaceJsonInfo = new HashMap();
  public BuyPresentInfo buyPresentInfo = null;
  public String cid = "";
  public int errCode = 0;
  public FloatPayBarInfo floatPayBarInfo = null;
  public int noIapDay = 0;
  /**
   * Defaults to true while the numeric fields default to 0, so a decoded message without tag 3
   * keeps payState true because readFrom passes the current value as the fallback.
   */
  public boolean payState = true;
  public int reasonCode = 0;
  public PlayerTopTipsInfo playerTopTipsInfo = null;
  public PointTempletItem pointItem = null;
  public PlayerPayViewVNJSONInfo vnJsonInfo = null;
  public Map<String, VnPageReplaceJsonInfo> vnReplaceJsonInfo = null;
  public String vid = "";
  
  static
  {
    // Sample entry so the stream knows the map's value type when decoding
    VnPageReplaceJsonInfo info = new VnPageReplaceJsonInfo();
    // Empty-string key with one sample value tells the stream the map's value type for tag 9.
    cache_vnReplaceJsonInfo.put("", info);
    cache_floatPayBarInfo = new FloatPayBarInfo();
  }
  
  public NewGetVideoPayInfoResponse() {}
  
  public NewGetVideoPayInfoResponse(int errCode, String cid, String vid, boolean payState, int reasonCode, PlayerTopTipsInfo playerTopTipsInfo, PlayerPayViewVNJSONInfo vnJsonInfo, int noIapDay, PointTempletItem pointItem, Map<String, VnPageReplaceJsonInfo> vnReplaceJsonInfo, FloatPayBarInfo floatPayBarInfo, BuyPresentInfo buyPresentInfo)
  {
    this.errCode = errCode;
    this.cid = cid;
    this.vid = vid;
    this.payState = payState;
    this.reasonCode = reasonCode;
    this.playerTopTipsInfo = playerTopTipsInfo;
    this.vnJsonInfo = vnJsonInfo;
    this.noIapDay = noIapDay;
    this.pointItem = pointItem;
    this.vnReplaceJsonInfo = vnReplaceJsonInfo;
    this.floatPayBarInfo = floatPayBarInfo;
    this.buyPresentInfo = buyPresentInfo;
  }
  
  public final void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.cid = stream.readString(1, false);
    this.vid = stream.readString(2, false);
    this.payState = stream.read(this.payState, 3, false);
    this.reasonCode = stream.read(this.reasonCode, 4, false);
    this.playerTopTipsInfo = ((PlayerTopTipsInfo)stream.read(cache_playerTopTipsInfo, 5, false));
    this.vnJsonInfo = ((PlayerPayViewVNJSONInfo)stream.read(cache_vnJsonInfo, 6, false));
    this.noIapDay = stream.read(this.noIapDay, 7, false);
    this.pointItem = ((PointTempletItem)stream.read(cache_pointItem, 8, false));
    this.vnReplaceJsonInfo = ((Map)stream.read(cache_vnReplaceJsonInfo, 9, false));
    this.floatPayBarInfo = ((FloatPayBarInfo)stream.read(cache_floatPayBarInfo, 10, false));
    this.buyPresentInfo = ((BuyPresentInfo)stream.read(cache_buyPresentInfo, 11, false));
  }
  
  public final void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    if (this.cid != null) {
      stream.write(this.cid, 1);
    }
    if (this.vid != null) {
      stream.write(this.vid, 2);
    }
    stream.write(this.payState, 3);
    stream.write(this.reasonCode, 4);
    // Nested objects and the map are each skipped when null, while the primitives at tags 3, 4 and
    // 7 are always written.
    if (this.playerTopTipsInfo != null) {
      stream.write(this.playerTopTipsInfo, 5);
    }
    if (this.vnJsonInfo != null) {
      stream.write(this.vnJsonInfo, 6);
    }
    stream.write(this.noIapDay, 7);
    if (this.pointItem != null) {
      stream.write(this.pointItem, 8);
    }
    if (this.vnReplaceJsonInfo != null) {
      stream.write(this.vnReplaceJsonInfo, 9);
    }
    if (this.floatPayBarInfo != null) {
      stream.write(this.floatPayBarInfo, 10);
    }
    if (this.buyPresentInfo != null) {
      stream.write(this.buyPresentInfo, 11);
    }
  }
}
