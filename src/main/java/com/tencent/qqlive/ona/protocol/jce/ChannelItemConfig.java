/*
 * Holds display settings for one channel item and converts them to and from JCE: colors, image and
 * animation URLs, animation counts, a string map of extra styles, a tab bar config and a gradient
 * struct. Every tag is optional on read. The tags in use are 0 to 18 and 20, and tag 19 is neither
 * read nor written. Primitive fields are always written and the other fields only when non-null.
 * The three static cache_ objects act as type templates for the map and the nested structs and are
 * built once at class load.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ChannelItemConfig extends JceStruct
{
  /**
   * Given one "" to "" entry in the static block so the stream knows that keys and values are
   * strings when it decodes tag 9.
   */
  public static Map<String, String> cache_expandConfig;
  public static TabBarItemsConfig cache_tabBarConfig;
  public static GradientAlpha cache_backgroundColorGradientAlpha;
/**
 * 频道item背景色
 */
  public String backgroundColor = "";
  /**
   * 被选中的文本颜色
   */
  public String textSelectColor = "";
  /**
   * 文本未被选中的颜色
   */
  public String textNormalColor = "";
  /**
   * 搜索框背景颜色
   */
  public String searchBarColor = "";
  /**
   * 图标颜色
   */
  public String iconColor = "";
  /**
   * item需要显示的动画文件下载url
   */
  public String animationFileUrl = "";
  /**
   * 动画文件的播放次数
   */
  public int animationPlayTimes = 1;
  /**
   * 动画最多显示几次
   */
  public int animationShowLimit = 1;
  /**
   * item背景图片url
   */
  public String bgImageUrl = "";
  /**
   * 扩展下发的样式字段，key是样式类型，value为不同样式的内容
   */
  public Map<String, String> expandConfig = null;
  /**
   * 动态tabbar的配置
   */
  public TabBarItemsConfig tabBarConfig = null;

  public String textImageUrl = "";

  public String searchBarBorderStartColor = "";

  public String searchBarBorderEndColor = "";

  public String bigIpImageUrl = "";

  /**
   * Defaults to true. Since tag 15 is optional, a reply without it keeps true on a new object, and
   * writeTo always writes the value.
   */
  public boolean hideIpImageMask = true;

  public String bigIpBackgroundColor = "";

  /**
   * Tag 17, read as optional with the current value as fallback and always written, so a missing
   * tag leaves 0 on a new object.
   */
  public int bigIpStyleType = 0;

  public String normalTextImageUrl = "";

  /**
   * Uses tag 20, not 19. It is decoded into a new instance modelled on
   * cache_backgroundColorGradientAlpha.
   */
  public GradientAlpha backgroundColorGradientAlpha = null;

  /**
   * The defaults matter for reading: animationPlayTimes and animationShowLimit start at 1, so a
   * config without tags 6 and 7 keeps 1 for each, while any absent string tag becomes null.
   */
  public ChannelItemConfig()
  {
  }

  public ChannelItemConfig(String backgroundColor, String textSelectColor, String textNormalColor, String searchBarColor, String iconColor, String animationFileUrl, int animationPlayTimes, int animationShowLimit, String bgImageUrl, Map<String, String> expandConfig, TabBarItemsConfig tabBarConfig, String textImageUrl, String searchBarBorderStartColor, String searchBarBorderEndColor, String bigIpImageUrl, boolean hideIpImageMask, String bigIpBackgroundColor, int bigIpStyleType, String normalTextImageUrl, GradientAlpha backgroundColorGradientAlpha)
  {
    this.backgroundColor = backgroundColor;
    this.textSelectColor = textSelectColor;
    this.textNormalColor = textNormalColor;
    this.searchBarColor = searchBarColor;
    this.iconColor = iconColor;
    this.animationFileUrl = animationFileUrl;
    this.animationPlayTimes = animationPlayTimes;
    this.animationShowLimit = animationShowLimit;
    this.bgImageUrl = bgImageUrl;
    this.expandConfig = expandConfig;
    this.tabBarConfig = tabBarConfig;
    this.textImageUrl = textImageUrl;
    this.searchBarBorderStartColor = searchBarBorderStartColor;
    this.searchBarBorderEndColor = searchBarBorderEndColor;
    this.bigIpImageUrl = bigIpImageUrl;
    this.hideIpImageMask = hideIpImageMask;
    this.bigIpBackgroundColor = bigIpBackgroundColor;
    this.bigIpStyleType = bigIpStyleType;
    this.normalTextImageUrl = normalTextImageUrl;
    this.backgroundColorGradientAlpha = backgroundColorGradientAlpha;
  }

  /**
   * No tag is required, so the stream never throws for a missing tag. If no tags are present, the
   * strings, expandConfig, tabBarConfig and backgroundColorGradientAlpha become null, and the four
   * primitives keep their current values.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.backgroundColor = inputStream.readString(0, false);
    this.textSelectColor = inputStream.readString(1, false);
    this.textNormalColor = inputStream.readString(2, false);
    this.searchBarColor = inputStream.readString(3, false);
    this.iconColor = inputStream.readString(4, false);
    this.animationFileUrl = inputStream.readString(5, false);
    this.animationPlayTimes = inputStream.read(this.animationPlayTimes, 6, false);
    this.animationShowLimit = inputStream.read(this.animationShowLimit, 7, false);
    this.bgImageUrl = inputStream.readString(8, false);
    // Read against the shared template, whose single entry sets the key and value types.
    this.expandConfig = ((Map)inputStream.read(cache_expandConfig, 9, false));
    this.tabBarConfig = ((TabBarItemsConfig)inputStream.read(cache_tabBarConfig, 10, false));
    this.textImageUrl = inputStream.readString(11, false);
    this.searchBarBorderStartColor = inputStream.readString(12, false);
    this.searchBarBorderEndColor = inputStream.readString(13, false);
    this.bigIpImageUrl = inputStream.readString(14, false);
    this.hideIpImageMask = inputStream.read(this.hideIpImageMask, 15, false);
    this.bigIpBackgroundColor = inputStream.readString(16, false);
    this.bigIpStyleType = inputStream.read(this.bigIpStyleType, 17, false);
    this.normalTextImageUrl = inputStream.readString(18, false);
    this.backgroundColorGradientAlpha = ((GradientAlpha)inputStream.read(cache_backgroundColorGradientAlpha, 20, false));
  }

  /**
   * Mirrors readFrom's tags. Only animationPlayTimes, animationShowLimit, hideIpImageMask and
   * bigIpStyleType are written unconditionally, so a null string or struct becomes an absent tag
   * and reads back as null.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.backgroundColor != null)
      outputStream.write(this.backgroundColor, 0);
    if (this.textSelectColor != null)
      outputStream.write(this.textSelectColor, 1);
    if (this.textNormalColor != null)
      outputStream.write(this.textNormalColor, 2);
    if (this.searchBarColor != null)
      outputStream.write(this.searchBarColor, 3);
    if (this.iconColor != null)
      outputStream.write(this.iconColor, 4);
    if (this.animationFileUrl != null)
      outputStream.write(this.animationFileUrl, 5);
    outputStream.write(this.animationPlayTimes, 6);
    outputStream.write(this.animationShowLimit, 7);
    if (this.bgImageUrl != null)
      outputStream.write(this.bgImageUrl, 8);
    if (this.expandConfig != null)
      outputStream.write(this.expandConfig, 9);
    if (this.tabBarConfig != null)
      outputStream.write(this.tabBarConfig, 10);
    if (this.textImageUrl != null)
      outputStream.write(this.textImageUrl, 11);
    if (this.searchBarBorderStartColor != null)
      outputStream.write(this.searchBarBorderStartColor, 12);
    if (this.searchBarBorderEndColor != null)
      outputStream.write(this.searchBarBorderEndColor, 13);
    if (this.bigIpImageUrl != null)
      outputStream.write(this.bigIpImageUrl, 14);
    outputStream.write(this.hideIpImageMask, 15);
    if (this.bigIpBackgroundColor != null)
      outputStream.write(this.bigIpBackgroundColor, 16);
    outputStream.write(this.bigIpStyleType, 17);
    if (this.normalTextImageUrl != null)
      outputStream.write(this.normalTextImageUrl, 18);
    if (this.backgroundColorGradientAlpha != null)
      outputStream.write(this.backgroundColorGradientAlpha, 20);
  }

  /**
   * Runs once at class load, so the templates exist before any readFrom call.
   */
  static
  {
    cache_expandConfig = new HashMap();
    cache_expandConfig.put("", "");
    cache_tabBarConfig = new TabBarItemsConfig();
    cache_backgroundColorGradientAlpha = new GradientAlpha();
  }
}
