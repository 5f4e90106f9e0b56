/*
 * Carries one ad entry: an order id plus an optional poster, action, logo, title and report,
 * position and network sub-structs, all serialized under JCE tags 0 to 8. readFrom and writeTo
 * visit the tags in the same order. The static cache_ instances are handed to the stream as
 * templates that tell it which struct type to build for each nested field. Only the order id is
 * read as required; every other field may be absent or null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdDownloadNamedInfo extends JceStruct
{
  private static final long serialVersionUID = 0L;
  public static AdAction cache_adAction;
  public static AdInSideExtraReportItem cache_extraReportItem;
  public static AdInSideVideoExposureItem cache_exposureItem;
  public static AdPositionItem cache_positionItem;
  public static SKAdNetworkInfo cache_skAdNetworkInfo;
  /**
   * Unlike the other templates, this one is built at its declaration rather than in a static
   * block. All of them are ready before any readFrom call, because static initializers run when
   * the class loads.
   */
  public static AdcPoster cache_poster = new AdcPoster();

  @Nullable
  public AdAction adAction = null;

  @Nullable
  public String logoUrl = "";

  @Nullable
  public String orderId = "";

  @Nullable
  public AdcPoster poster = null;

  @Nullable
  public AdInSideVideoExposureItem exposureItem = null;

  @Nullable
  public AdInSideExtraReportItem extraReportItem = null;

  @Nullable
  public AdPositionItem positionItem = null;

  @Nullable
  public SKAdNetworkInfo skAdNetworkInfo = null;

  @Nullable
  public String title = "";

  static
  {
    cache_adAction = new AdAction();
  }

  public AdDownloadNamedInfo()
  {
  }

  /**
   * Stores the given references without copying them or checking for null, so any sub-struct
   * passed as null here is left out by writeTo.
   */
  public AdDownloadNamedInfo(String orderId, AdcPoster poster, AdAction adAction, String logoUrl, String title, AdInSideVideoExposureItem exposureItem, AdInSideExtraReportItem extraReportItem, AdPositionItem positionItem, SKAdNetworkInfo skAdNetworkInfo)
  {
    this.orderId = orderId;
    this.poster = poster;
    this.adAction = adAction;
    this.logoUrl = logoUrl;
    this.title = title;
    this.exposureItem = exposureItem;
    this.extraReportItem = extraReportItem;
    this.positionItem = positionItem;
    this.skAdNetworkInfo = skAdNetworkInfo;
  }

  static
  {
    cache_exposureItem = new AdInSideVideoExposureItem();
    cache_extraReportItem = new AdInSideExtraReportItem();
    cache_positionItem = new AdPositionItem();
    cache_skAdNetworkInfo = new SKAdNetworkInfo();
  }

  @Override
  public void readFrom(JceInputStream stream)
  {
    // Tag 0 is read as required, so input that lacks an order id makes the read fail instead of
    // falling back to a default.
    this.orderId = stream.readString(0, true);
    this.poster = ((AdcPoster)stream.read(cache_poster, 1, false));
    this.adAction = ((AdAction)stream.read(cache_adAction, 2, false));
    this.logoUrl = stream.readString(3, false);
    this.title = stream.readString(4, false);
    this.exposureItem = ((AdInSideVideoExposureItem)stream.read(cache_exposureItem, 5, false));
    this.extraReportItem = ((AdInSideExtraReportItem)stream.read(cache_extraReportItem, 6, false));
    this.positionItem = ((AdPositionItem)stream.read(cache_positionItem, 7, false));
    this.skAdNetworkInfo = ((SKAdNetworkInfo)stream.read(cache_skAdNetworkInfo, 8, false));
  }

  @Override
  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.orderId, 0);
    // Each nullable field is written only when it is set. An omitted tag is what the reader later
    // treats as an absent optional field.
    if (this.poster != null)
      stream.write(this.poster, 1);
    if (this.adAction != null)
      stream.write(this.adAction, 2);
    if (this.logoUrl != null)
      stream.write(this.logoUrl, 3);
    if (this.title != null)
      stream.write(this.title, 4);
    if (this.exposureItem != null)
      stream.write(this.exposureItem, 5);
    if (this.extraReportItem != null)
      stream.write(this.extraReportItem, 6);
    if (this.positionItem != null)
      stream.write(this.positionItem, 7);
    if (this.skAdNetworkInfo != null)
      stream.write(this.skAdNetworkInfo, 8);
  }
}
