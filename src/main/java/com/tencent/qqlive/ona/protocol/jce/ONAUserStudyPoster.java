/*
 * Bundles a poster title, an attention poster list, a string map of extra data and report info for
 * JCE transfer. Tags 0 and 1 are required on read and written unconditionally. The map at tag 2
 * and the report info at tag 3 are optional and skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ONAUserStudyPoster extends JceStruct
{
  public static ONAPosterTitle cache_titleInfo;
  public static ONAAttentPosterList cache_posterList;
  /**
   * Shared map template for tag 2; its one String-to-String entry tells the reader which key and
   * value types to decode.
   */
  public static Map<String, String> cache_extraData;
  public static ExtraReportKV cache_reportInfo;
  public ONAPosterTitle titleInfo = null;
  public ONAAttentPosterList posterList = null;
  public Map<String, String> extraData = null;
  public ExtraReportKV reportInfo = null;

  public ONAUserStudyPoster()
  {
  }

  public ONAUserStudyPoster(ONAPosterTitle titleInfo, ONAAttentPosterList posterList, Map<String, String> extraData, ExtraReportKV reportInfo)
  {
    this.titleInfo = titleInfo;
    this.posterList = posterList;
    this.extraData = extraData;
    this.reportInfo = reportInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    this.titleInfo = ((ONAPosterTitle)stream.read(cache_titleInfo, 0, true));
    this.posterList = ((ONAAttentPosterList)stream.read(cache_posterList, 1, true));
    this.extraData = ((Map)stream.read(cache_extraData, 2, false));
    this.reportInfo = ((ExtraReportKV)stream.read(cache_reportInfo, 3, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // Precondition: titleInfo and posterList must both be set, since they are written with no null
    // check.
    stream.write(this.titleInfo, 0);
    stream.write(this.posterList, 1);
    if (this.extraData != null)
      stream.write(this.extraData, 2);
    if (this.reportInfo != null)
      stream.write(this.reportInfo, 3);
  }

  static
  {
    cache_titleInfo = new ONAPosterTitle();
    cache_posterList = new ONAAttentPosterList();
    cache_extraData = new HashMap();
    // An entry is added because an empty template map gives the reader no key or value from which
    // to infer types.
    cache_extraData.put("", "");
    cache_reportInfo = new ExtraReportKV();
  }
}
