/*
 * Holds extra data for a video item as a JCE struct, carried by VideoItemData under its tag 38,
 * and converts it to and from the JCE tagged format. readFrom decodes tags 0 to 24 and writeTo
 * writes the same tags, so those tag numbers define the wire layout. Every tag is optional, so a
 * stream with none of them still decodes, leaving numeric and boolean fields at the constructor's
 * defaults. The static cache_ objects are shared type templates for the nested struct and list
 * fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoItemExtra extends JceStruct
{
  public static Action cache_nextAction;
  public static IconTagText cache_playCopyRightTip;
  public static Action cache_complaintAction;
  public static ArrayList<LanguageSwitchInfo> cache_languageSwitchInfos;
  public static Poster cache_nextVideoPoster;
  public static VipPlayerTipsConfig cache_vipPlayerTipsConfig;
  public static InteractVideoInfo cache_interactVideoInfo;
  /**
   * A byte field, so it uses the byte overloads of read and write at tag 7.
   */
  public byte videoFlag;
  public String tryWatchBtnTitle;
  public String channelId;
  public String nextVideoKey;
  public String livePollDataKey;
  public String page;
  public int style;
  public Action complaintAction;
  public IconTagText playCopyRightTip;
  public boolean isHaveBubbleDM;
  public long audioFileSize;
  public boolean isInteractiveVideo;
  public int videoTitleUiType;
  public Action nextAction;
  public boolean isPrizeVideo;
  public long videoFileSize;
  public ArrayList<LanguageSwitchInfo> languageSwitchInfos;
  public String nextCoverKey;
  public VipPlayerTipsConfig vipPlayerTipsConfig;
  public long liveOnlineNum;
  public long liveAttentNum;
  public int liveStatus;
  public InteractVideoInfo interactVideoInfo;
  public boolean isHaveTrailerVideo;
  public Poster nextVideoPoster;

  /**
   * Sets the values that readFrom keeps for absent numeric and boolean tags. isHaveBubbleDM and
   * isHaveTrailerVideo start true, isInteractiveVideo and isPrizeVideo start false, numbers start
   * at 0, strings start empty and nested objects start null. For example, a stream lacking tag 8
   * leaves isHaveTrailerVideo true on a fresh instance.
   */
  public VideoItemExtra()
  {
    this.nextVideoKey = "";
    this.nextAction = null;
    this.nextCoverKey = "";
    this.isHaveBubbleDM = true;
    this.playCopyRightTip = null;
    this.videoFileSize = 0L;
    this.tryWatchBtnTitle = "";
    this.videoFlag = 0;
    this.isHaveTrailerVideo = true;
    this.livePollDataKey = "";
    this.liveStatus = 0;
    this.liveAttentNum = 0L;
    this.liveOnlineNum = 0L;
    this.videoTitleUiType = 0;
    this.page = "";
    this.channelId = "";
    this.style = 0;
    this.complaintAction = null;
    this.languageSwitchInfos = null;
    this.nextVideoPoster = null;
    this.audioFileSize = 0L;
    this.vipPlayerTipsConfig = null;
    this.isInteractiveVideo = false;
    this.interactVideoInfo = null;
    this.isPrizeVideo = false;
  }

  /**
   * The defaults assigned first are all overwritten by the arguments. Arguments are stored as
   * given, with the list kept by reference and nulls allowed; writeTo skips null strings and
   * objects.
   */
  public VideoItemExtra(String nextVideoKey, Action nextAction, String nextCoverKey, boolean isHaveBubbleDM, IconTagText playCopyRightTip, long videoFileSize, String tryWatchBtnTitle, byte videoFlag, boolean isHaveTrailerVideo, String livePollDataKey, int liveStatus, long liveAttentNum, long liveOnlineNum, int videoTitleUiType, String page, String channelId, int style, Action complaintAction, ArrayList<LanguageSwitchInfo> languageSwitchInfos, Poster nextVideoPoster, long audioFileSize, VipPlayerTipsConfig vipPlayerTipsConfig, boolean isInteractiveVideo, InteractVideoInfo interactVideoInfo, boolean isPrizeVideo)
  {
    this.nextVideoKey = "";
    this.nextAction = null;
    this.nextCoverKey = "";
    this.isHaveBubbleDM = true;
    this.playCopyRightTip = null;
    this.videoFileSize = 0L;
    this.tryWatchBtnTitle = "";
    this.videoFlag = 0;
    this.isHaveTrailerVideo = true;
    this.livePollDataKey = "";
    this.liveStatus = 0;
    this.liveAttentNum = 0L;
    this.liveOnlineNum = 0L;
    this.videoTitleUiType = 0;
    this.page = "";
    this.channelId = "";
    this.style = 0;
    this.complaintAction = null;
    this.languageSwitchInfos = null;
    this.nextVideoPoster = null;
    this.audioFileSize = 0L;
    this.vipPlayerTipsConfig = null;
    this.isInteractiveVideo = false;
    this.interactVideoInfo = null;
    this.isPrizeVideo = false;
    this.nextVideoKey = nextVideoKey;
    this.nextAction = nextAction;
    this.nextCoverKey = nextCoverKey;
    this.isHaveBubbleDM = isHaveBubbleDM;
    this.playCopyRightTip = playCopyRightTip;
    this.videoFileSize = videoFileSize;
    this.tryWatchBtnTitle = tryWatchBtnTitle;
    this.videoFlag = videoFlag;
    this.isHaveTrailerVideo = isHaveTrailerVideo;
    this.livePollDataKey = livePollDataKey;
    this.liveStatus = liveStatus;
    this.liveAttentNum = liveAttentNum;
    this.liveOnlineNum = liveOnlineNum;
    this.videoTitleUiType = videoTitleUiType;
    this.page = page;
    this.channelId = channelId;
    this.style = style;
    this.complaintAction = complaintAction;
    this.languageSwitchInfos = languageSwitchInfos;
    this.nextVideoPoster = nextVideoPoster;
    this.audioFileSize = audioFileSize;
    this.vipPlayerTipsConfig = vipPlayerTipsConfig;
    this.isInteractiveVideo = isInteractiveVideo;
    this.interactVideoInfo = interactVideoInfo;
    this.isPrizeVideo = isPrizeVideo;
  }

  /**
   * Every read is optional. Numeric and boolean fields pass their current value in and keep it
   * when the tag is absent, so a reused instance retains earlier values for missing tags. String
   * and nested object fields take the read call's result instead.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.nextVideoKey = inputStream.readString(0, false);
    this.nextAction = ((Action)inputStream.read(cache_nextAction, 1, false));
    this.nextCoverKey = inputStream.readString(2, false);
    this.isHaveBubbleDM = inputStream.read(this.isHaveBubbleDM, 3, false);
    this.playCopyRightTip = ((IconTagText)inputStream.read(cache_playCopyRightTip, 4, false));
    this.videoFileSize = inputStream.read(this.videoFileSize, 5, false);
    this.tryWatchBtnTitle = inputStream.readString(6, false);
    // Byte overload; its fallback is the current videoFlag, 0 on a fresh instance.
    this.videoFlag = inputStream.read(this.videoFlag, 7, false);
    this.isHaveTrailerVideo = inputStream.read(this.isHaveTrailerVideo, 8, false);
    this.livePollDataKey = inputStream.readString(9, false);
    this.liveStatus = inputStream.read(this.liveStatus, 10, false);
    this.liveAttentNum = inputStream.read(this.liveAttentNum, 11, false);
    this.liveOnlineNum = inputStream.read(this.liveOnlineNum, 12, false);
    this.videoTitleUiType = inputStream.read(this.videoTitleUiType, 13, false);
    this.page = inputStream.readString(14, false);
    this.channelId = inputStream.readString(15, false);
    this.style = inputStream.read(this.style, 16, false);
    this.complaintAction = ((Action)inputStream.read(cache_complaintAction, 17, false));
    // The element type comes from the single LanguageSwitchInfo sample in
    // cache_languageSwitchInfos; the raw cast is unchecked.
    this.languageSwitchInfos = ((ArrayList)inputStream.read(cache_languageSwitchInfos, 18, false));
    this.nextVideoPoster = ((Poster)inputStream.read(cache_nextVideoPoster, 19, false));
    this.audioFileSize = inputStream.read(this.audioFileSize, 20, false);
    this.vipPlayerTipsConfig = ((VipPlayerTipsConfig)inputStream.read(cache_vipPlayerTipsConfig, 21, false));
    this.isInteractiveVideo = inputStream.read(this.isInteractiveVideo, 22, false);
    this.interactVideoInfo = ((InteractVideoInfo)inputStream.read(cache_interactVideoInfo, 23, false));
    // Tag 24 is the highest. A new field takes the next free tag here and in writeTo.
    this.isPrizeVideo = inputStream.read(this.isPrizeVideo, 24, false);
  }

  /**
   * Writes tags 0 to 24 in ascending order. Numeric and boolean fields are always written, so a
   * round trip keeps them even when they equal the defaults. Strings and nested objects are
   * written only when non-null, and the reader sees a null one as an absent tag.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    if (this.nextVideoKey != null)
      outputStream.write(this.nextVideoKey, 0);
    if (this.nextAction != null)
      outputStream.write(this.nextAction, 1);
    if (this.nextCoverKey != null)
      outputStream.write(this.nextCoverKey, 2);
    outputStream.write(this.isHaveBubbleDM, 3);
    if (this.playCopyRightTip != null)
      outputStream.write(this.playCopyRightTip, 4);
    outputStream.write(this.videoFileSize, 5);
    if (this.tryWatchBtnTitle != null)
      outputStream.write(this.tryWatchBtnTitle, 6);
    // The byte write pairs with the byte read at tag 7.
    outputStream.write(this.videoFlag, 7);
    outputStream.write(this.isHaveTrailerVideo, 8);
    if (this.livePollDataKey != null)
      outputStream.write(this.livePollDataKey, 9);
    outputStream.write(this.liveStatus, 10);
    outputStream.write(this.liveAttentNum, 11);
    outputStream.write(this.liveOnlineNum, 12);
    outputStream.write(this.videoTitleUiType, 13);
    if (this.page != null)
      outputStream.write(this.page, 14);
    if (this.channelId != null)
      outputStream.write(this.channelId, 15);
    outputStream.write(this.style, 16);
    if (this.complaintAction != null)
      outputStream.write(this.complaintAction, 17);
    if (this.languageSwitchInfos != null)
      outputStream.write(this.languageSwitchInfos, 18);
    if (this.nextVideoPoster != null)
      outputStream.write(this.nextVideoPoster, 19);
    outputStream.write(this.audioFileSize, 20);
    if (this.vipPlayerTipsConfig != null)
      outputStream.write(this.vipPlayerTipsConfig, 21);
    outputStream.write(this.isInteractiveVideo, 22);
    if (this.interactVideoInfo != null)
      outputStream.write(this.interactVideoInfo, 23);
    // Must remain the last write and match the final read in readFrom.
    outputStream.write(this.isPrizeVideo, 24);
  }

  /**
   * Runs once at class load, before any readFrom. The list gets one LanguageSwitchInfo so the
   * decoder can tell its element type.
   */
  static
  {
    cache_nextAction = new Action();
    cache_playCopyRightTip = new IconTagText();
    cache_complaintAction = new Action();
    cache_languageSwitchInfos = new ArrayList();
    cache_languageSwitchInfos.add(new LanguageSwitchInfo());
    cache_nextVideoPoster = new Poster();
    cache_vipPlayerTipsConfig = new VipPlayerTipsConfig();
    cache_interactVideoInfo = new InteractVideoInfo();
  }
}
