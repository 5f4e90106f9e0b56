/*
 * Carries a required list of VIPLevelEntry items, plus an optional background image URL, poster
 * title and report info, over JCE tags 0 to 3. readFrom fails without tag 0. writeTo writes the
 * list unconditionally and skips any optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAVIPLevelEntry extends JceStruct
{
  public static ArrayList<VIPLevelEntry> cache_VIPlevelEntrys;
  public static ONAPosterTitle cache_posterTitle;
  public static ExtraReportKV cache_reportInfo;
  public ArrayList<VIPLevelEntry> VIPlevelEntrys = null;
  public String bgImageUrl = "";
  public ONAPosterTitle posterTitle = null;
  public ExtraReportKV reportInfo = null;

  public ONAVIPLevelEntry()
  {
  }

  /**
   * The list parameter is assigned directly to VIPlevelEntrys, so the record refers to the
   * caller's list object.
   */
  public ONAVIPLevelEntry(ArrayList<VIPLevelEntry> list, String bgImageUrl, ONAPosterTitle posterTitle, ExtraReportKV reportInfo)
  {
    this.VIPlevelEntrys = list;
    this.bgImageUrl = bgImageUrl;
    this.posterTitle = posterTitle;
    this.reportInfo = reportInfo;
  }

  public void readFrom(JceInputStream stream)
  {
    this.VIPlevelEntrys = ((ArrayList)stream.read(cache_VIPlevelEntrys, 0, true));
    this.bgImageUrl = stream.readString(1, false);
    this.posterTitle = ((ONAPosterTitle)stream.read(cache_posterTitle, 2, false));
    this.reportInfo = ((ExtraReportKV)stream.read(cache_reportInfo, 3, false));
  }

  public void writeTo(JceOutputStream stream)
  {
    // Precondition: VIPlevelEntrys must be non-null, since tag 0 is written without a check.
    stream.write(this.VIPlevelEntrys, 0);
    if (this.bgImageUrl != null)
      stream.write(this.bgImageUrl, 1);
    if (this.posterTitle != null)
      stream.write(this.posterTitle, 2);
    if (this.reportInfo != null)
      stream.write(this.reportInfo, 3);
  }

  static
  {
    // One VIPLevelEntry marks the element type for tag 0.
    cache_VIPlevelEntrys = new ArrayList();
    cache_VIPlevelEntrys.add(new VIPLevelEntry());
    cache_posterTitle = new ONAPosterTitle();
    cache_reportInfo = new ExtraReportKV();
  }
}
