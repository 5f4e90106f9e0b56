/*
 * Sends a tip-off about a live stream as a JCE struct with nine tagged fields. strPid at tag 0 is
 * the only required one. The others cover the video id, anchor number and nickname, title, tip-off
 * time, a list of reason strings, the stream id and the anchor type. readFrom and writeTo walk
 * tags 0 to 8 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveReportReasonRequest extends JceStruct
{
  public static ArrayList<String> cache_vecTipOffReason = new ArrayList();
  public long ddwAnchorUin = 0L;
  public long ddwTipOffTime = 0L;
  public int dwAnchorType = 0;
  public String strNickName = "";
  public String strPid = "";
  public String strTitle = "";
  public String strVideoId = "";
  public String streamId = "";
  public ArrayList<String> vecTipOffReason = null;

  static
  {
    // One empty string acts as the element prototype when readFrom decodes the reason list at tag
    // 6.
    cache_vecTipOffReason.add("");
  }

  public LiveReportReasonRequest()
  {
  }

  public LiveReportReasonRequest(String strPid, String strVideoId, long ddwAnchorUin, String strNickName, String strTitle, long ddwTipOffTime, ArrayList<String> vecTipOffReason, String streamId, int dwAnchorType)
  {
    this.strPid = strPid;
    this.strVideoId = strVideoId;
    this.ddwAnchorUin = ddwAnchorUin;
    this.strNickName = strNickName;
    this.strTitle = strTitle;
    this.ddwTipOffTime = ddwTipOffTime;
    this.vecTipOffReason = vecTipOffReason;
    this.streamId = streamId;
    this.dwAnchorType = dwAnchorType;
  }

  public void readFrom(JceInputStream stream)
  {
    this.strPid = stream.readString(0, true);
    this.strVideoId = stream.readString(1, false);
    // For the long and int fields, the current value is passed in as the fallback for the read.
    this.ddwAnchorUin = stream.read(this.ddwAnchorUin, 2, false);
    this.strNickName = stream.readString(3, false);
    this.strTitle = stream.readString(4, false);
    this.ddwTipOffTime = stream.read(this.ddwTipOffTime, 5, false);
    this.vecTipOffReason = ((ArrayList)stream.read(cache_vecTipOffReason, 6, false));
    this.streamId = stream.readString(7, false);
    this.dwAnchorType = stream.read(this.dwAnchorType, 8, false);
  }

  public void writeTo(JceOutputStream stream)
  {
    stream.write(this.strPid, 0);
    if (this.strVideoId != null)
      stream.write(this.strVideoId, 1);
    // The two longs and the int at tag 8 are written without a null check, so they are always
    // present in the output.
    stream.write(this.ddwAnchorUin, 2);
    if (this.strNickName != null)
      stream.write(this.strNickName, 3);
    if (this.strTitle != null)
      stream.write(this.strTitle, 4);
    stream.write(this.ddwTipOffTime, 5);
    // Reference fields other than strPid are written only when non-null.
    if (this.vecTipOffReason != null)
      stream.write(this.vecTipOffReason, 6);
    if (this.streamId != null)
      stream.write(this.streamId, 7);
    stream.write(this.dwAnchorType, 8);
  }
}
