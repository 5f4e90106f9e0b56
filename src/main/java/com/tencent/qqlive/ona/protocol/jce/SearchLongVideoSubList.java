/*
 * Describes a titled block of long-video entries: a title, a list of SearchLongVideoSubListItem, a
 * "more" text with its action, a top background image, a bottom colour and report data, at JCE
 * tags 0 to 6. Every tag is optional both ways: readFrom accepts input that lacks any of them, and
 * writeTo skips null fields. The static block must fill the templates before any readFrom call,
 * because the list and struct reads rely on them for their types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchLongVideoSubList extends JceStruct
{
  /**
   * Holds one placeholder item, added in the static block, so the stream can tell the element type
   * when it decodes the list at tag 1.
   */
  public static ArrayList<SearchLongVideoSubListItem> cache_list = new ArrayList();
  public static Action cache_moreAction;
  public static ElementReportData cache_elementReportData;
  public String bottomBgColor;
  public Action moreAction;
  public String moreText;
  public String title;
  public String topBgImgUrl;
  public ElementReportData elementReportData;
  public ArrayList<SearchLongVideoSubListItem> list;
  
  /**
   * Runs once at class load and builds the list template and the two struct templates used by
   * readFrom. Without the list element, the stream would have no element type for tag 1.
   */
  static
  {
    SearchLongVideoSubListItem item = new SearchLongVideoSubListItem();
    cache_list.add(item);
    cache_moreAction = new Action();
    cache_elementReportData = new ElementReportData();
  }
  
  public SearchLongVideoSubList()
  {
    this.title = "";
    this.list = null;
    this.moreText = "";
    this.moreAction = null;
    this.topBgImgUrl = "";
    this.bottomBgColor = "";
    this.elementReportData = null;
  }
  
  public SearchLongVideoSubList(String title, ArrayList<SearchLongVideoSubListItem> list, String moreText, Action moreAction, String topBgImgUrl, String bottomBgColor, ElementReportData elementReportData)
  {
    this.title = title;
    this.list = list;
    this.moreText = moreText;
    this.moreAction = moreAction;
    this.topBgImgUrl = topBgImgUrl;
    this.bottomBgColor = bottomBgColor;
    this.elementReportData = elementReportData;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // Unlike the item structs, this struct does not require the title, so a block with no fields
    // at all still decodes without error.
    this.title = input.readString(0, false);
    // The raw ArrayList cast relies on the stream building elements of the template's type,
    // SearchLongVideoSubListItem.
    this.list = ((ArrayList)input.read(cache_list, 1, false));
    this.moreText = input.readString(2, false);
    this.moreAction = ((Action)input.read(cache_moreAction, 3, false));
    this.topBgImgUrl = input.readString(4, false);
    this.bottomBgColor = input.readString(5, false);
    this.elementReportData = ((ElementReportData)input.read(cache_elementReportData, 6, false));
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // Null fields are left out, so a reader sees the tag as absent rather than as an empty value.
    if (this.title != null) {
      output.write(this.title, 0);
    }
    if (this.list != null) {
      output.write(this.list, 1);
    }
    if (this.moreText != null) {
      output.write(this.moreText, 2);
    }
    if (this.moreAction != null) {
      output.write(this.moreAction, 3);
    }
    if (this.topBgImgUrl != null) {
      output.write(this.topBgImgUrl, 4);
    }
    if (this.bottomBgColor != null) {
      output.write(this.bottomBgColor, 5);
    }
    if (this.elementReportData != null) {
      output.write(this.elementReportData, 6);
    }
  }
}
