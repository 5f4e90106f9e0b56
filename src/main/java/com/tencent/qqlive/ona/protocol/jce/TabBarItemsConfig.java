/*
 * Groups tab bar styling: two optional strings at tags 0 and 1, and at tag 2 a map from string
 * keys to TabBarItem structs. The static cache_tabBarItemsMap is filled in the static block and
 * shared by all instances. readFrom passes it so the JCE reader knows the map's key and value
 * types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class TabBarItemsConfig extends JceStruct
{
  /**
   * readFrom uses this only as a type sample for the map at tag 2. The decoded map goes into
   * tabBarItemsMap.
   */
  public static Map<String, TabBarItem> cache_tabBarItemsMap;
  public String backgroundColor = "";
  public String backgroundImageURL = "";
  /**
   * Null until it is assigned or decoded. writeTo skips tag 2 while it is null.
   */
  public Map<String, TabBarItem> tabBarItemsMap = null;

  public TabBarItemsConfig()
  {
  }

  public TabBarItemsConfig(String backgroundColor, String backgroundImageURL, Map<String, TabBarItem> tabBarItemsMap)
  {
    this.backgroundColor = backgroundColor;
    this.backgroundImageURL = backgroundImageURL;
    this.tabBarItemsMap = tabBarItemsMap;
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    this.backgroundColor = stream.readString(0, false);
    this.backgroundImageURL = stream.readString(1, false);
    // The cast is needed because the generic map read returns Object.
    this.tabBarItemsMap = ((Map)stream.read(cache_tabBarItemsMap, 2, false));
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    if (this.backgroundColor != null)
      stream.write(this.backgroundColor, 0);
    if (this.backgroundImageURL != null)
      stream.write(this.backgroundImageURL, 1);
    if (this.tabBarItemsMap != null)
      stream.write(this.tabBarItemsMap, 2);
  }

  static
  {
    cache_tabBarItemsMap = new HashMap();
    // One key/value pair is enough for the reader to learn both the key type and the TabBarItem
    // value type.
    cache_tabBarItemsMap.put("", new TabBarItem());
  }
}
