/*
 * Stores and loads the player and ad configuration strings in LocalCache under fixed keys. Only
 * getPlayerConfig swallows exceptions and returns null on error, while the other three calls let
 * failures propagate.
 */
package com.tencent.qqlive.multimedia.tvkcommon.config;

import android.content.Context;

import com.tencent.qqlive.multimedia.tvkcommon.thirdparties.LocalCache;
import com.tencent.qqlive.multimedia.tvkcommon.utils.LogUtil;

/**
 * 缓存类
 */
public class TvkConfigStorage
{
  private static final String TAG = "MediaPlayerMgr[TVKConfigStorage.java]";
  /**
   * Changing this key makes getPlayerConfig read a different entry, so a player configuration
   * stored under the old key is no longer returned.
   */
  final static String PLAYER_CONFIG_V2 = "PLAYER_CONFIGV6.8.000.3957";
  private final static String AD_CONFIG = "AD_CONFIG";

  /**
   * 获取本地缓存配置文件
   */
  public static String getPlayerConfig(Context c)
  {
    String str = null;
    try {
      str = LocalCache.getInstance(c).getString(PLAYER_CONFIG_V2);
    } catch (Exception e) {
      LogUtil.printException(TAG, e);
    }
    return str;
  }
  
  /**
   * 更新本地缓存配置文件
   */
  public static void setPlayerConfig(Context c, String s)
  {
    LocalCache.getInstance(c).putString(PLAYER_CONFIG_V2, s);
  }
  
  /**
   * 获取本地缓存广告配置文件
   */
  public static String getAdConfig(Context c)
  {
    return LocalCache.getInstance(c).getString(AD_CONFIG);
  }
  
  /**
   * 保存广告配置文件
   */
  public static void setAdConfig(Context c, String s)
  {
    LocalCache.getInstance(c).putString(AD_CONFIG, s);
  }
}
