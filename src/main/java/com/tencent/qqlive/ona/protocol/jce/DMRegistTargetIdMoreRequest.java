/*
 * Builds a registration request for a list of ids, encoded as JCE tags 0 through 4. It carries a
 * type code, the id list, a source code, a per-id extra-data map and a flag. The type and id list
 * are required on read and written without null checks; the extra-data map is written only when
 * non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DMRegistTargetIdMoreRequest extends JceStruct
{
  /**
   * The static block seeds this list with one empty string and the map below with one empty-key
   * DMRegistExtData entry. The stream uses those sample entries to learn the element, key and
   * value types, so they must stay non-empty.
   */
  public static ArrayList<String> cache_vecIdList;
  public static Map<String, DMRegistExtData> cache_mapExtData = new HashMap();
  public int bIsGetUserCfg = 0;
  public Map<String, DMRegistExtData> mapExtData = null;
  public int wRegistType = 0;
  public int wSpeSource = 0;
  public ArrayList<String> vecIdList = null;

  static
  {
    cache_vecIdList = new ArrayList();
    cache_vecIdList.add("");
    cache_mapExtData.put("", new DMRegistExtData());
  }

  public DMRegistTargetIdMoreRequest()
  {
  }

  public DMRegistTargetIdMoreRequest(int wRegistType, ArrayList<String> vecIdList, int wSpeSource, Map<String, DMRegistExtData> mapExtData, int bIsGetUserCfg)
  {
    this.wRegistType = wRegistType;
    this.vecIdList = vecIdList;
    this.wSpeSource = wSpeSource;
    this.mapExtData = mapExtData;
    this.bIsGetUserCfg = bIsGetUserCfg;
  }

  public void readFrom(JceInputStream inputStream)
  {
    this.wRegistType = inputStream.read(this.wRegistType, 0, true);
    // Tag 1 is required, so a message with no id list fails to decode.
    this.vecIdList = ((ArrayList)inputStream.read(cache_vecIdList, 1, true));
    this.wSpeSource = inputStream.read(this.wSpeSource, 2, false);
    this.mapExtData = ((Map)inputStream.read(cache_mapExtData, 3, false));
    this.bIsGetUserCfg = inputStream.read(this.bIsGetUserCfg, 4, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    outputStream.write(this.wRegistType, 0);
    outputStream.write(this.vecIdList, 1);
    outputStream.write(this.wSpeSource, 2);
    if (this.mapExtData != null)
      outputStream.write(this.mapExtData, 3);
    // bIsGetUserCfg is an int rather than a boolean and is always written, even when 0.
    outputStream.write(this.bIsGetUserCfg, 4);
  }
}
