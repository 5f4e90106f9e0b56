/*
 * Holds the fields of a comment post request and maps them to JCE tags 0 to 12 in both directions.
 * DMContentKey at tag 0 is the only required field. Every string and struct after it is written
 * only when non-null, while the numeric and boolean fields are always written. The two static
 * templates tell the input stream which struct types to build for tags 5 and 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMPostCommentRequest extends JceStruct
{
  /**
   * Shared by all instances and created once in the static block. Replacing either template
   * changes how every later readFrom decodes tags 5 and 6.
   */
  public static STStarInfo cache_stStarInfo;
  public static DMVCInfo cache_stVCInfo;
  public String DMContentKey = "";
  public int dwLiveWatchBack = 0;
  public long dwTimePoint = 0L;
  public boolean isCopy = false;
  public int richIdType = 0;
  public String sContent = "";
  public STStarInfo stStarInfo = null;
  public DMVCInfo stVCInfo = null;
  public String strColorInfoJson = "";
  public String strRichId = "";
  public int userVipDegree = 0;
  public String publishDataKey = "";
  public String publishContent = "";

  static
  {
    cache_stStarInfo = new STStarInfo();
    cache_stVCInfo = new DMVCInfo();
  }

  public DMPostCommentRequest()
  {
  }

  /**
   * Arguments are stored as given, with no copying or null checks. A null string passed here is
   * later dropped from the output by writeTo, so that tag goes missing on the wire.
   */
  public DMPostCommentRequest(String dmContentKey, String sContent, long dwTimePoint, String strRichId, int dwLiveWatchBack, STStarInfo stStarInfo, DMVCInfo stVCInfo, String strColorInfoJson, int richIdType, int userVipDegree, boolean isCopy, String publishDataKey, String publishContent)
  {
    this.DMContentKey = dmContentKey;
    this.sContent = sContent;
    this.dwTimePoint = dwTimePoint;
    this.strRichId = strRichId;
    this.dwLiveWatchBack = dwLiveWatchBack;
    this.stStarInfo = stStarInfo;
    this.stVCInfo = stVCInfo;
    this.strColorInfoJson = strColorInfoJson;
    this.richIdType = richIdType;
    this.userVipDegree = userVipDegree;
    this.isCopy = isCopy;
    this.publishDataKey = publishDataKey;
    this.publishContent = publishContent;
  }

  public void readFrom(JceInputStream inputStream)
  {
    // Primitive reads pass the field's current value as the default. An absent optional tag such
    // as 2 therefore leaves dwTimePoint at 0 on a fresh object, or at its earlier value on a
    // reused one.
    this.DMContentKey = inputStream.readString(0, true);
    this.sContent = inputStream.readString(1, false);
    this.dwTimePoint = inputStream.read(this.dwTimePoint, 2, false);
    this.strRichId = inputStream.readString(3, false);
    this.dwLiveWatchBack = inputStream.read(this.dwLiveWatchBack, 4, false);
    this.stStarInfo = ((STStarInfo)inputStream.read(cache_stStarInfo, 5, false));
    this.stVCInfo = ((DMVCInfo)inputStream.read(cache_stVCInfo, 6, false));
    this.strColorInfoJson = inputStream.readString(7, false);
    this.richIdType = inputStream.read(this.richIdType, 8, false);
    this.userVipDegree = inputStream.read(this.userVipDegree, 9, false);
    this.isCopy = inputStream.read(this.isCopy, 10, false);
    this.publishDataKey = inputStream.readString(11, false);
    this.publishContent = inputStream.readString(12, false);
  }

  public void writeTo(JceOutputStream outputStream)
  {
    // Tag 0 is written unconditionally because readFrom requires it; a message without it would
    // fail to decode on the reading side.
    outputStream.write(this.DMContentKey, 0);
    if (this.sContent != null)
      outputStream.write(this.sContent, 1);
    outputStream.write(this.dwTimePoint, 2);
    if (this.strRichId != null)
      outputStream.write(this.strRichId, 3);
    outputStream.write(this.dwLiveWatchBack, 4);
    if (this.stStarInfo != null)
      outputStream.write(this.stStarInfo, 5);
    if (this.stVCInfo != null)
      outputStream.write(this.stVCInfo, 6);
    if (this.strColorInfoJson != null)
      outputStream.write(this.strColorInfoJson, 7);
    outputStream.write(this.richIdType, 8);
    outputStream.write(this.userVipDegree, 9);
    // isCopy is encoded as a boolean at tag 10 and read back with the same current-value default
    // rule as the numbers.
    outputStream.write(this.isCopy, 10);
    if (this.publishDataKey != null)
      outputStream.write(this.publishDataKey, 11);
    if (this.publishContent != null)
      outputStream.write(this.publishContent, 12);
  }
}
