/*
 * Serializes a compact poster card under JCE tags 0 to 7: an image, a background colour, three
 * text lines, a popularity string, a click action and report data. readFrom and writeTo use the
 * same tag for each field, so renumbering one side breaks decoding of data written by the other.
 * Only img is mandatory. Every other field is optional on the wire and is left out of the output
 * when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchLitePoster extends JceStruct
{
  /**
   * Shared type templates handed to the stream for tags 6 and 7, so it knows which struct to
   * decode. They are only templates and are not stored in any field.
   */
  public static Action cache_action = new Action();
  public static ElementReportData cache_elementReportData = new ElementReportData();
  public Action action;
  public ElementReportData elementReportData;
  public String bottomBgColor;
  public String fisrtLine;
  public String img;
  public String popular;
  public String secondLine;
  public String thirdLine;
  
  public SearchLitePoster()
  {
    this.img = "";
    this.bottomBgColor = "";
    this.fisrtLine = "";
    this.secondLine = "";
    this.thirdLine = "";
    this.popular = "";
    this.action = null;
    this.elementReportData = null;
  }
  
  public SearchLitePoster(String img, String bottomBgColor, String fisrtLine, String secondLine, String thirdLine, String popular, Action action, ElementReportData elementReportData)
  {
    this.img = img;
    this.bottomBgColor = bottomBgColor;
    this.fisrtLine = fisrtLine;
    this.secondLine = secondLine;
    this.thirdLine = thirdLine;
    this.popular = popular;
    this.action = action;
    this.elementReportData = elementReportData;
  }
  
  @Override
  public void readFrom(JceInputStream input)
  {
    // Tag 0 is read as required, so input without an image makes readFrom throw instead of leaving
    // img empty.
    this.img = input.readString(0, true);
    this.bottomBgColor = input.readString(1, false);
    this.fisrtLine = input.readString(2, false);
    this.secondLine = input.readString(3, false);
    this.thirdLine = input.readString(4, false);
    this.popular = input.readString(5, false);
    this.action = ((Action)input.read(cache_action, 6, false));
    this.elementReportData = ((ElementReportData)input.read(cache_elementReportData, 7, false));
  }
  
  @Override
  public void writeTo(JceOutputStream output)
  {
    // Written with no null check, because readers treat tag 0 as required.
    output.write(this.img, 0);
    // Each optional field is written only when non-null; an absent tag is read back through the
    // optional path.
    if (this.bottomBgColor != null) {
      output.write(this.bottomBgColor, 1);
    }
    if (this.fisrtLine != null) {
      output.write(this.fisrtLine, 2);
    }
    if (this.secondLine != null) {
      output.write(this.secondLine, 3);
    }
    if (this.thirdLine != null) {
      output.write(this.thirdLine, 4);
    }
    if (this.popular != null) {
      output.write(this.popular, 5);
    }
    if (this.action != null) {
      output.write(this.action, 6);
    }
    if (this.elementReportData != null) {
      output.write(this.elementReportData, 7);
    }
  }
}
