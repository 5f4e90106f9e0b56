/*
 * Decodes and encodes a list reply under tags 0 to 3: an error code, a map of integer keys to
 * strings, a list of PKGroupInfo entries and an optional string. The first three tags are required
 * when reading and are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PKPopularityListResponse extends JceStruct
{
  public static Map<Integer, String> cache_groupConfigs;
  public static ArrayList<PKGroupInfo> cache_vecGroupInfo;
  public int errCode = 0;
  public Map<Integer, String> groupConfigs = null;
  public String propsDataKey = "";
  public ArrayList<PKGroupInfo> vecGroupInfo = null;

  /**
   * Each cache holds one sample element, key 0 to an empty string and one blank PKGroupInfo, so
   * the decoder knows the element types for tags 1 and 2.
   */
  static
  {
    cache_groupConfigs = new HashMap();
    cache_groupConfigs.put(Integer.valueOf(0), "");
    cache_vecGroupInfo = new ArrayList();
    PKGroupInfo info = new PKGroupInfo();
    cache_vecGroupInfo.add(info);
  }

  public PKPopularityListResponse()
  {
  }

  public PKPopularityListResponse(int errCode, Map<Integer, String> groupConfigs, ArrayList<PKGroupInfo> vecGroupInfo, String propsDataKey)
  {
    this.errCode = errCode;
    this.groupConfigs = groupConfigs;
    this.vecGroupInfo = vecGroupInfo;
    this.propsDataKey = propsDataKey;
  }

  public void readFrom(JceInputStream stream)
  {
    this.errCode = stream.read(this.errCode, 0, true);
    this.groupConfigs = ((Map)stream.read(cache_groupConfigs, 1, true));
    this.vecGroupInfo = ((ArrayList)stream.read(cache_vecGroupInfo, 2, true));
    this.propsDataKey = stream.readString(3, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.errCode, 0);
    // groupConfigs and vecGroupInfo start as null in the no-argument constructor and are written
    // without a check, so both must be assigned before writeTo.
    stream.write(this.groupConfigs, 1);
    stream.write(this.vecGroupInfo, 2);
    if (this.propsDataKey != null)
      stream.write(this.propsDataKey, 3);
  }
}
