/*
 * Holds a push registration request: four required strings at tags 0–3, four optional strings at
 * tags 4–7 and an optional string map at tag 8. readFrom decodes them in tag order and uses
 * cache_deviceInfoMap only as the map's type template. writeTo emits the same tags and checks only
 * the optional ones for null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PushRegisterRequest extends JceStruct
{
  public static Map<String, String> cache_deviceInfoMap;
  public String appVer;
  public String bid;
  public Map<String, String> deviceInfoMap;
  public String guid;
  public String netState;
  public String omgId;
  public String pushOn;
  public String qq;
  public String systemPushOn;

  /**
   * The single placeholder pair tells the reader that tag 8 holds String keys and values; readFrom
   * assigns whatever map the stream returns.
   */
  static
  {
    cache_deviceInfoMap = new HashMap();
    cache_deviceInfoMap.put("", "");
  }

  /**
   * readString takes no fallback argument, so on read these tag 4–7 defaults are replaced by
   * whatever it returns for an absent tag, not kept.
   */
  public PushRegisterRequest()
  {
    this.guid = "";
    this.qq = "";
    this.netState = "";
    this.bid = "";
    this.appVer = "0";
    this.pushOn = "1";
    this.omgId = "0";
    this.systemPushOn = "1";
    this.deviceInfoMap = null;
  }

  public PushRegisterRequest(String guid, String qq, String netState, String bid, String appVer, String pushOn, String omgId, String systemPushOn, Map<String, String> deviceInfoMap)
  {
    this.guid = guid;
    this.qq = qq;
    this.netState = netState;
    this.bid = bid;
    this.appVer = appVer;
    this.pushOn = pushOn;
    this.omgId = omgId;
    this.systemPushOn = systemPushOn;
    this.deviceInfoMap = deviceInfoMap;
  }

  public final void readFrom(JceInputStream stream)
  {
    this.guid = stream.readString(0, true);
    this.qq = stream.readString(1, true);
    this.netState = stream.readString(2, true);
    this.bid = stream.readString(3, true);
    this.appVer = stream.readString(4, false);
    this.pushOn = stream.readString(5, false);
    this.omgId = stream.readString(6, false);
    this.systemPushOn = stream.readString(7, false);
    this.deviceInfoMap = ((Map)stream.read(cache_deviceInfoMap, 8, false));
  }

  public final void writeTo(JceOutputStream stream)
  {
    // Tags 0–3 are written without a null check, so guid, qq, netState and bid must all be
    // non-null before writeTo.
    stream.write(this.guid, 0);
    stream.write(this.qq, 1);
    stream.write(this.netState, 2);
    stream.write(this.bid, 3);
    if (this.appVer != null)
      stream.write(this.appVer, 4);
    if (this.pushOn != null)
      stream.write(this.pushOn, 5);
    if (this.omgId != null)
      stream.write(this.omgId, 6);
    if (this.systemPushOn != null)
      stream.write(this.systemPushOn, 7);
    if (this.deviceInfoMap != null)
      stream.write(this.deviceInfoMap, 8);
  }
}
