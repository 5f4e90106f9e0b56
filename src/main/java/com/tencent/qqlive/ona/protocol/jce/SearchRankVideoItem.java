/*
 * A rank list video entry with a required title, plus an optional image, click action and report
 * data, at JCE tags 0 to 3. readFrom and writeTo share these tag numbers. Optional fields are left
 * out of the output when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchRankVideoItem extends JceStruct
{
  /**
   * Shared type templates for tags 2 and 3; they are used only to tell the stream which struct to
   * build.
   */
  public static Action cache_action = new Action();
  public static ElementReportData cache_elementReportData = new ElementReportData();
  public Action action;
  public ElementReportData elementReportData;
  public String img;
  public String title;
  
  public SearchRankVideoItem()
  {
    this.title = "";
    this.img = "";
    this.action = null;
    this.elementReportData = null;
  }
  
  public SearchRankVideoItem(String title, String img, Action action, ElementReportData elementReportData)
  {
    this.title = title;
    this.img = img;
    this.action = action;
    this.elementReportData = elementReportData;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // The title is required, so the read throws if tag 0 is missing.
    this.title = input.readString(0, true);
    this.img = input.readString(1, false);
    this.action = ((Action)input.read(cache_action, 2, false));
    this.elementReportData = ((ElementReportData)input.read(cache_elementReportData, 3, false));
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // The title is written unconditionally to keep tag 0 present for readers that require it.
    output.write(this.title, 0);
    if (this.img != null) {
      output.write(this.img, 1);
    }
    if (this.action != null) {
      output.write(this.action, 2);
    }
    if (this.elementReportData != null) {
      output.write(this.elementReportData, 3);
    }
  }
}
