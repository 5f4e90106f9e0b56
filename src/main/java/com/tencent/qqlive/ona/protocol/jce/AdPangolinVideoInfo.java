/*
 * Describes a video placement by its position id, duration limits, skip texts, detail button
 * colors, nested image and banner structs, a skip type and a bidding flag, all encoded as JCE tags
 * 0 through 10. The nested structs at tags 7 and 8 are JceStructs themselves, so reading and
 * writing them recurses into their own tag sets. readFrom and writeTo share one tag numbering, so
 * a field added here needs the same new tag in both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdPangolinVideoInfo extends JceStruct
{
  private static final long serialVersionUID = 0L;
  /**
   * Prototype instances handed to the reader to name the struct types decoded at tags 7 and 8.
   */
  public static AdPangolinImageInfo cache_imageInfo = new AdPangolinImageInfo();
  public static AdPangolinBannerInfo cache_bannerInfo = new AdPangolinBannerInfo();
  public static int cache_skipType = 0;

  @Nullable
  public AdPangolinBannerInfo bannerInfo;
  public boolean enableBidding;

  @Nullable
  public AdPangolinImageInfo imageInfo;
  public long maxVideoDuration;

  @Nullable
  public String posId;
  public int skipAdDuration;

  @Nullable
  public String skipAdSubTitle;

  @Nullable
  public String skipAdTitle;
  public int skipType;

  /**
   * Strings start as empty strings rather than null, so an object built this way writes every
   * string tag; only setting a string to null later drops its tag.
   */
  public AdPangolinVideoInfo()
  {
    this.posId = "";
    this.maxVideoDuration = 0L;
    this.skipAdDuration = 0;
    this.skipAdTitle = "";
    this.skipAdSubTitle = "";
    this.detailButtonBgColor = "";
    this.detailButtonTextColor = "";
    this.imageInfo = null;
    this.bannerInfo = null;
    this.skipType = 0;
    this.enableBidding = false;
  }

  @Nullable
  public String detailButtonBgColor;

  @Nullable
  public String detailButtonTextColor;
  public AdPangolinVideoInfo(String posId, long maxVideoDuration, int skipAdDuration, String skipAdTitle, String skipAdSubTitle, String detailButtonBgColor, String detailButtonTextColor, AdPangolinImageInfo imageInfo, AdPangolinBannerInfo bannerInfo, int skipType, boolean enableBidding)
  {
    this.posId = "";
    this.maxVideoDuration = 0L;
    this.skipAdDuration = 0;
    this.skipAdTitle = "";
    this.skipAdSubTitle = "";
    this.detailButtonBgColor = "";
    this.detailButtonTextColor = "";
    this.imageInfo = null;
    this.bannerInfo = null;
    this.skipType = 0;
    this.enableBidding = false;
    this.posId = posId;
    this.maxVideoDuration = maxVideoDuration;
    this.skipAdDuration = skipAdDuration;
    this.skipAdTitle = skipAdTitle;
    this.skipAdSubTitle = skipAdSubTitle;
    this.detailButtonBgColor = detailButtonBgColor;
    this.detailButtonTextColor = detailButtonTextColor;
    this.imageInfo = imageInfo;
    this.bannerInfo = bannerInfo;
    this.skipType = skipType;
    this.enableBidding = enableBidding;
  }

  public void readFrom(JceInputStream stream)
  {
    // Strings are read with readString and no fallback value, unlike the numeric and boolean
    // fields, which pass their current value as the default.
    this.posId = stream.readString(0, false);
    this.maxVideoDuration = stream.read(this.maxVideoDuration, 1, false);
    this.skipAdDuration = stream.read(this.skipAdDuration, 2, false);
    this.skipAdTitle = stream.readString(3, false);
    this.skipAdSubTitle = stream.readString(4, false);
    this.detailButtonBgColor = stream.readString(5, false);
    this.detailButtonTextColor = stream.readString(6, false);
    this.imageInfo = ((AdPangolinImageInfo)stream.read(cache_imageInfo, 7, false));
    this.bannerInfo = ((AdPangolinBannerInfo)stream.read(cache_bannerInfo, 8, false));
    this.skipType = stream.read(this.skipType, 9, false);
    this.enableBidding = stream.read(this.enableBidding, 10, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    // Optional strings and structs are written only when non-null. The numeric and boolean fields
    // at tags 1, 2, 9 and 10 are always written, so a default object sends 0, 0, 0 and false for
    // them.
    if (this.posId != null)
      stream.write(this.posId, 0);
    stream.write(this.maxVideoDuration, 1);
    stream.write(this.skipAdDuration, 2);
    if (this.skipAdTitle != null)
      stream.write(this.skipAdTitle, 3);
    if (this.skipAdSubTitle != null)
      stream.write(this.skipAdSubTitle, 4);
    if (this.detailButtonBgColor != null)
      stream.write(this.detailButtonBgColor, 5);
    if (this.detailButtonTextColor != null)
      stream.write(this.detailButtonTextColor, 6);
    if (this.imageInfo != null)
      stream.write(this.imageInfo, 7);
    if (this.bannerInfo != null)
      stream.write(this.bannerInfo, 8);
    stream.write(this.skipType, 9);
    stream.write(this.enableBidding, 10);
  }
}
