/*
 * Describes one group entry as a JCE struct with three strings, a long total and a map from
 * integer keys to ActorList values, under tags 0 to 4. Every field is optional on decode, and
 * writeTo omits null strings and a null map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class PKGroupInfo extends JceStruct
{
  /**
   * Static sample map whose single entry, key 0 mapped to a fresh ActorList, tells the decoder
   * what key and value types to build when reading tag 4; it is shared by every instance.
   */
  public static Map<Integer, ActorList> cache_actorList;
  public Map<Integer, ActorList> actorList = null;
  public long lTotalRenqi = 0L;
  public String strGroupID = "";
  public String strGroupLogoPic = "";
  public String strGroupName = "";

  static
  {
    cache_actorList = new HashMap();
    cache_actorList.put(Integer.valueOf(0), new ActorList());
  }

  public PKGroupInfo()
  {
  }

  public PKGroupInfo(String strGroupID, String strGroupName, String strGroupLogoPic, long lTotalRenqi, Map<Integer, ActorList> actorList)
  {
    this.strGroupID = strGroupID;
    this.strGroupName = strGroupName;
    this.strGroupLogoPic = strGroupLogoPic;
    this.lTotalRenqi = lTotalRenqi;
    this.actorList = actorList;
  }

  public void readFrom(JceInputStream stream)
  {
    this.strGroupID = stream.readString(0, false);
    this.strGroupName = stream.readString(1, false);
    this.strGroupLogoPic = stream.readString(2, false);
    this.lTotalRenqi = stream.read(this.lTotalRenqi, 3, false);
    this.actorList = ((Map)stream.read(cache_actorList, 4, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    if (this.strGroupID != null)
      stream.write(this.strGroupID, 0);
    if (this.strGroupName != null)
      stream.write(this.strGroupName, 1);
    if (this.strGroupLogoPic != null)
      stream.write(this.strGroupLogoPic, 2);
    stream.write(this.lTotalRenqi, 3);
    if (this.actorList != null)
      stream.write(this.actorList, 4);
  }
}
