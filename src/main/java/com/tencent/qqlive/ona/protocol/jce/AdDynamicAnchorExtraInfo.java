/*
 * Bundles the client-side playback and ad-history state for a dynamic anchor ad: flags, counters,
 * play time and position, recently played ads, strategy parameters, unlock data and the last
 * dynamic video, under JCE tags 0 to 13. readFrom and writeTo walk the tags in the same order.
 * Primitives are always written, while the list, the map and the structs are written only when
 * non-null. Every tag is read as optional, with the current field value as the fallback for
 * primitives. The static cache_ objects act as type templates for the container and struct fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AdDynamicAnchorExtraInfo extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public static int cache_adType;
  public static ContentUnlockInfo cache_contentUnlockInfo;
  public static int cache_dynamicAdSceneType;
  public static int cache_dynamicRequestType;
  public static DynamicVideoInfo cache_lastDynamicVideoinfo;
  /**
   * The list template holds one DynamicAdInfo so that the stream knows the element type when it
   * decodes tag 5. That element is a type sample, not data.
   */
  public static ArrayList<DynamicAdInfo> cache_recentPlayedAdInfos = new ArrayList();
  public static Map<String, String> cache_strategyParams;
  public static int cache_unlockState;
  public int adExposedNum = 0;
  public int adType = 0;

  @Nullable
  public ContentUnlockInfo contentUnlockInfo = null;

  @Nullable
  public DynamicVideoInfo lastDynamicVideoinfo = null;

  @Nullable
  public ArrayList<DynamicAdInfo> recentPlayedAdInfos = null;

  @Nullable
  public Map<String, String> strategyParams = null;
  public boolean firstRequest = false;
  public int dynamicAdSceneType = 0;
  public int dynamicRequestType = 0;
  public boolean onlyRequestInterval = false;
  public boolean onlyUpdateExtraInfo = false;
  /**
   * Starts at -1 rather than 0. Because readFrom uses the field as its fallback, a stream without
   * tag 2 leaves the value at -1, while any decoded value, including 0, replaces it.
   */
  public long totalPlayTime = -1L;
  public int unlockState = 0;
  public long videoPlayPosition = 0L;

  static
  {
    cache_recentPlayedAdInfos.add(new DynamicAdInfo());
    // In the same way, the map template carries a single String-to-String entry that gives the key
    // and value types for tag 7.
    cache_strategyParams = new HashMap();
    cache_strategyParams.put("", "");
    cache_contentUnlockInfo = new ContentUnlockInfo();
    cache_dynamicRequestType = 0;
    cache_lastDynamicVideoinfo = new DynamicVideoInfo();
    cache_unlockState = 0;
  }

  public AdDynamicAnchorExtraInfo()
  {
  }

  /**
   * Assigns all fourteen fields in tag order. The list, the map and the structs are stored by
   * reference, so later changes the caller makes to them show up in what writeTo sends.
   */
  public AdDynamicAnchorExtraInfo(boolean firstRequest, int adType, long totalPlayTime, int dynamicAdSceneType, long videoPlayPosition, ArrayList<DynamicAdInfo> recentPlayedAdInfos, int adExposedNum, Map<String, String> strategyParams, boolean onlyRequestInterval, ContentUnlockInfo contentUnlockInfo, int dynamicRequestType, DynamicVideoInfo lastDynamicVideoinfo, boolean onlyUpdateExtraInfo, int unlockState)
  {
    this.firstRequest = firstRequest;
    this.adType = adType;
    this.totalPlayTime = totalPlayTime;
    this.dynamicAdSceneType = dynamicAdSceneType;
    this.videoPlayPosition = videoPlayPosition;
    this.recentPlayedAdInfos = recentPlayedAdInfos;
    this.adExposedNum = adExposedNum;
    this.strategyParams = strategyParams;
    this.onlyRequestInterval = onlyRequestInterval;
    this.contentUnlockInfo = contentUnlockInfo;
    this.dynamicRequestType = dynamicRequestType;
    this.lastDynamicVideoinfo = lastDynamicVideoinfo;
    this.onlyUpdateExtraInfo = onlyUpdateExtraInfo;
    this.unlockState = unlockState;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.firstRequest = stream.read(this.firstRequest, 0, false);
    this.adType = stream.read(this.adType, 1, false);
    this.totalPlayTime = stream.read(this.totalPlayTime, 2, false);
    this.dynamicAdSceneType = stream.read(this.dynamicAdSceneType, 3, false);
    this.videoPlayPosition = stream.read(this.videoPlayPosition, 4, false);
    // The result is cast to the raw container type. The element types come from the entries in the
    // template.
    this.recentPlayedAdInfos = ((ArrayList)stream.read(cache_recentPlayedAdInfos, 5, false));
    this.adExposedNum = stream.read(this.adExposedNum, 6, false);
    this.strategyParams = ((Map)stream.read(cache_strategyParams, 7, false));
    this.onlyRequestInterval = stream.read(this.onlyRequestInterval, 8, false);
    this.contentUnlockInfo = ((ContentUnlockInfo)stream.read(cache_contentUnlockInfo, 9, false));
    this.dynamicRequestType = stream.read(this.dynamicRequestType, 10, false);
    this.lastDynamicVideoinfo = ((DynamicVideoInfo)stream.read(cache_lastDynamicVideoinfo, 11, false));
    this.onlyUpdateExtraInfo = stream.read(this.onlyUpdateExtraInfo, 12, false);
    this.unlockState = stream.read(this.unlockState, 13, false);
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    // Boolean, int and long fields are written on every call, so a reader always sees tags 0, 1,
    // 2, 3, 4, 6, 8, 10, 12 and 13, even when they hold their defaults.
    stream.write(this.firstRequest, 0);
    stream.write(this.adType, 1);
    stream.write(this.totalPlayTime, 2);
    stream.write(this.dynamicAdSceneType, 3);
    stream.write(this.videoPlayPosition, 4);
    if (this.recentPlayedAdInfos != null)
      stream.write(this.recentPlayedAdInfos, 5);
    stream.write(this.adExposedNum, 6);
    if (this.strategyParams != null)
      stream.write(this.strategyParams, 7);
    stream.write(this.onlyRequestInterval, 8);
    if (this.contentUnlockInfo != null)
      stream.write(this.contentUnlockInfo, 9);
    stream.write(this.dynamicRequestType, 10);
    if (this.lastDynamicVideoinfo != null)
      stream.write(this.lastDynamicVideoinfo, 11);
    stream.write(this.onlyUpdateExtraInfo, 12);
    stream.write(this.unlockState, 13);
  }
}
