/*
 * One entry in a long-video sub-list, holding a title, a detail line, a popularity string, a click
 * action and report data at JCE tags 0 to 4. The title is the one required field; the rest are
 * optional on read and left out on write when null. Instances are built from the placeholder that
 * SearchLongVideoSubList keeps in its list template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchLongVideoSubListItem extends JceStruct
{
  public static Action cache_action = new Action();
  public static ElementReportData cache_elementReportData = new ElementReportData();
  public Action action;
  public ElementReportData elementReportData;
  public String detail;
  public String popular;
  public String title;
  
  public SearchLongVideoSubListItem()
  {
    this.title = "";
    this.detail = "";
    this.popular = "";
    this.action = null;
    this.elementReportData = null;
  }
  
  public SearchLongVideoSubListItem(String title, String detail, String popular, Action action, ElementReportData elementReportData)
  {
    this.title = title;
    this.detail = detail;
    this.popular = popular;
    this.action = action;
    this.elementReportData = elementReportData;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // Required tag, so an item without a title makes the whole decode throw, including the
    // enclosing list.
    this.title = input.readString(0, true);
    this.detail = input.readString(1, false);
    this.popular = input.readString(2, false);
    this.action = ((Action)input.read(cache_action, 3, false));
    this.elementReportData = ((ElementReportData)input.read(cache_elementReportData, 4, false));
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // The title is written unconditionally to match the required read; tags 1 to 4 follow only
    // when set.
    output.write(this.title, 0);
    if (this.detail != null) {
      output.write(this.detail, 1);
    }
    if (this.popular != null) {
      output.write(this.popular, 2);
    }
    if (this.action != null) {
      output.write(this.action, 3);
    }
    if (this.elementReportData != null) {
      output.write(this.elementReportData, 4);
    }
  }
}
