/*
 * Holds one video item's data as a JCE struct and converts it to and from the JCE tagged binary
 * format. readFrom decodes tags 0 to 52 into the public fields, and writeTo encodes them back
 * under the same tags. The tag numbers in those two methods, not the field names or the order of
 * declaration, define the wire layout, so a tag must never be renumbered or reused. The static
 * cache_ objects are shared by every instance and only tell the decoder which type to build for
 * struct, list and map fields. The no-arg constructor sets the defaults that optional numeric and
 * boolean tags fall back to when a stream omits them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields are public and unchecked, so any value set on them, including null references, reaches
 * writeTo unchanged.
 */
public final class VideoItemData extends JceStruct
{
  /**
   * Prototype built once in the static block and passed to JceInputStream.read as a type template.
   * It is shared by all instances and holds no item's data.
   */
  public static Poster cache_poster;
  public static Action cache_action;
  public static ArrayList<Integer> cache_keyPointList;
  public static ArrayList<MarkLabel> cache_titleMarkLabelList;
  public static Poster cache_watchRecordPoster;
  public static ShareItem cache_shareItem;
  public static Map<String, String> cache_referKeys;
  public static VideoItemExtra cache_etraData;
  public static VideoPlayReportInfo cache_playReportInfo;
  public static Action cache_fullIconAction;
  public boolean DMIsOpen;
  public String DMContentKey;
  public Action action;
  public boolean isAiInteractPlay;
  public ArrayList<Integer> keyPointList;
  public String promotionAppKey;
  public boolean isIpLimit;
  public String pUgcPayBarPromationTips;
  public int castPolicy;
  public boolean isHaveInteract;
  public int cloudRes;
  public String circleShareKey;
  public String shareImgUrl;
  public int showAttentProgress;
  public String sceneInformation;
  public Map<String, String> referKeys;
  public boolean isTrailor;
  public VideoItemExtra etraData;
  public String title;
  public String cid;
  public int skipStart;
  public ArrayList<MarkLabel> titleMarkLabelList;
  public int specialOpt;
  /**
   * Tag 1, one of the three required tags in readFrom.
   */
  public int payStatus;
  public int cidPayStatus;
  public int skipEnd;
  public String webPlayUrl;
  public boolean isVideoOverview;
  public String parentId;
  public String shareUrl;
  public String nickName;
  public float streamRatio;
  public boolean isNoStroeWatchedHistory;
  public String shareTitle;
  public boolean isHaveDM;
  public String horizontalPosterImgUrl;
  public int videoShowFlags;
  public ShareItem shareItem;
  public int downloadCopyRight;
  public int playCopyRight;
  public String videoEndRecommendKey;
  public long videoType;
  public int vidEncrypt;
  public long tryPlayTime;
  public VideoPlayReportInfo playReportInfo;
  public Poster watchRecordPoster;
  /**
   * Tag 2, required on read and written without a null check.
   */
  public Poster poster;
  /**
   * Tag 0, required on read and written without a null check.
   */
  public String vid;
  public Action fullIconAction;
  public boolean pUgcKnowledgeType;
  public int episodeNum;
  public String shareSubtitle;
  public boolean isHiddenVoiceSubtitle;

  /**
   * Sets the values that readFrom keeps for any optional numeric or boolean tag missing from the
   * stream. Seven booleans start true, every number starts at 0, every string starts empty and
   * every nested object or collection starts null. For example, decoding a stream without tag 13
   * into a fresh instance leaves isIpLimit true.
   */
  public VideoItemData()
  {
    this.webPlayUrl = "";
    this.DMContentKey = "";
    this.DMIsOpen = true;
    this.horizontalPosterImgUrl = "";
    this.shareUrl = "";
    this.shareTitle = "";
    this.shareSubtitle = "";
    this.shareImgUrl = "";
    this.isHaveInteract = true;
    this.circleShareKey = "";
    this.isVideoOverview = true;
    this.videoType = 0L;
    this.shareItem = null;
    this.parentId = "";
    this.tryPlayTime = 0L;
    this.videoShowFlags = 0;
    this.videoEndRecommendKey = "";
    this.specialOpt = 0;
    this.nickName = "";
    this.referKeys = null;
    this.streamRatio = 0.0F;
    this.etraData = null;
    this.playReportInfo = null;
    this.episodeNum = 0;
    this.castPolicy = 0;
    this.sceneInformation = "";
    this.promotionAppKey = "";
    this.pUgcPayBarPromationTips = "";
    this.fullIconAction = null;
    this.cidPayStatus = 0;
    this.vidEncrypt = 0;
    this.cloudRes = 0;
    this.showAttentProgress = 0;
    // pUgcKnowledgeType is never assigned here, so it keeps the Java default false.
    this.isAiInteractPlay = false;
    this.isHiddenVoiceSubtitle = false;
    this.vid = "";
    this.payStatus = 0;
    this.poster = null;
    this.skipStart = 0;
    this.skipEnd = 0;
    this.isTrailor = true;
    this.action = null;
    this.keyPointList = null;
    this.title = "";
    this.titleMarkLabelList = null;
    this.playCopyRight = 0;
    this.downloadCopyRight = 0;
    this.isHaveDM = true;
    this.isHaveInteract = true;
    this.isNoStroeWatchedHistory = true;
    this.watchRecordPoster = null;
    this.cid = "";
    this.isIpLimit = true;
    this.DMContentKey = "";
    this.isHaveDM = true;
    this.DMIsOpen = true;
  }

  /**
   * The defaults assigned first are all replaced by the arguments that follow, so only the
   * arguments decide the result. Arguments are stored as given, with no null checks, and lists and
   * maps are kept by reference. A null argument for a string or object field other than vid or
   * poster is simply left out by writeTo.
   */
  public VideoItemData(String vid, int payStatus, Poster poster, int skipStart, int skipEnd, boolean isTrailor, Action action, ArrayList<Integer> keyPointList, String title, ArrayList<MarkLabel> titleMarkLabelList, int playCopyRight, String webPlayUrl, int downloadCopyRight, boolean isIpLimit, String dmContentKey, boolean isHaveDM, boolean dmIsOpen, String horizontalPosterImgUrl, String shareUrl, String shareTitle, String shareSubtitle, String shareImgUrl, boolean isHaveInteract, String circleShareKey, boolean isNoStroeWatchedHistory, Poster watchRecordPoster, String cid, boolean isVideoOverview, long videoType, ShareItem shareItem, String parentId, long tryPlayTime, int videoShowFlags, String videoEndRecommendKey, int specialOpt, String nickName, Map<String, String> referKeys, float streamRatio, VideoItemExtra etraData, VideoPlayReportInfo playReportInfo, int episodeNum, int castPolicy, String sceneInformation, boolean pUgcKnowledgeType, String promotionAppKey, String pUgcPayBarPromationTips, Action fullIconAction, int cidPayStatus, int vidEncrypt, int cloudRes, int showAttentProgress, boolean isAiInteractPlay, boolean isHiddenVoiceSubtitle)
  {
    this.webPlayUrl = "";
    this.DMContentKey = "";
    this.DMIsOpen = true;
    this.horizontalPosterImgUrl = "";
    this.shareUrl = "";
    this.shareTitle = "";
    this.shareSubtitle = "";
    this.shareImgUrl = "";
    this.isHaveInteract = true;
    this.circleShareKey = "";
    this.isVideoOverview = true;
    this.videoType = 0L;
    this.shareItem = null;
    this.parentId = "";
    this.tryPlayTime = 0L;
    this.videoShowFlags = 0;
    this.videoEndRecommendKey = "";
    this.specialOpt = 0;
    this.nickName = "";
    this.referKeys = null;
    this.streamRatio = 0.0F;
    this.etraData = null;
    this.playReportInfo = null;
    this.episodeNum = 0;
    this.castPolicy = 0;
    this.sceneInformation = "";
    this.promotionAppKey = "";
    this.pUgcPayBarPromationTips = "";
    this.fullIconAction = null;
    this.cidPayStatus = 0;
    this.vidEncrypt = 0;
    this.cloudRes = 0;
    this.showAttentProgress = 0;
    this.isAiInteractPlay = false;
    this.isHiddenVoiceSubtitle = false;
    this.vid = vid;
    this.payStatus = payStatus;
    this.poster = poster;
    this.skipStart = skipStart;
    this.skipEnd = skipEnd;
    this.isTrailor = isTrailor;
    this.action = action;
    this.keyPointList = keyPointList;
    this.title = title;
    this.titleMarkLabelList = titleMarkLabelList;
    this.playCopyRight = playCopyRight;
    this.webPlayUrl = webPlayUrl;
    this.downloadCopyRight = downloadCopyRight;
    this.isIpLimit = isIpLimit;
    this.DMContentKey = dmContentKey;
    this.isHaveDM = isHaveDM;
    this.DMIsOpen = dmIsOpen;
    this.horizontalPosterImgUrl = horizontalPosterImgUrl;
    this.shareUrl = shareUrl;
    this.shareTitle = shareTitle;
    this.shareSubtitle = shareSubtitle;
    this.shareImgUrl = shareImgUrl;
    this.isHaveInteract = isHaveInteract;
    this.circleShareKey = circleShareKey;
    this.isNoStroeWatchedHistory = isNoStroeWatchedHistory;
    this.watchRecordPoster = watchRecordPoster;
    this.cid = cid;
    this.isVideoOverview = isVideoOverview;
    this.videoType = videoType;
    this.shareItem = shareItem;
    this.parentId = parentId;
    this.tryPlayTime = tryPlayTime;
    this.videoShowFlags = videoShowFlags;
    this.videoEndRecommendKey = videoEndRecommendKey;
    this.specialOpt = specialOpt;
    this.nickName = nickName;
    this.referKeys = referKeys;
    this.streamRatio = streamRatio;
    this.etraData = etraData;
    this.playReportInfo = playReportInfo;
    this.episodeNum = episodeNum;
    this.castPolicy = castPolicy;
    this.sceneInformation = sceneInformation;
    this.pUgcKnowledgeType = pUgcKnowledgeType;
    this.promotionAppKey = promotionAppKey;
    this.pUgcPayBarPromationTips = pUgcPayBarPromationTips;
    this.fullIconAction = fullIconAction;
    this.cidPayStatus = cidPayStatus;
    this.vidEncrypt = vidEncrypt;
    this.cloudRes = cloudRes;
    this.showAttentProgress = showAttentProgress;
    this.isAiInteractPlay = isAiInteractPlay;
    this.isHiddenVoiceSubtitle = isHiddenVoiceSubtitle;
  }

  /**
   * Decodes fields in ascending tag order. Tags 0 to 2 (vid, payStatus, poster) are required, and
   * the decoder rejects a stream without them; every other tag is optional. For optional numeric
   * and boolean tags, the current field value is passed in and kept when the tag is absent, so
   * constructor defaults, or the values from an earlier read on a reused instance, survive.
   * Strings, structs, lists and maps take whatever the read call returns instead.
   */
  public void readFrom(JceInputStream inputStream)
  {
    this.vid = inputStream.readString(0, true);
    this.payStatus = inputStream.read(this.payStatus, 1, true);
    // The cached Poster is only a type template; the decoded value comes back as Object and is
    // cast to Poster.
    this.poster = ((Poster)inputStream.read(cache_poster, 2, true));
    this.skipStart = inputStream.read(this.skipStart, 3, false);
    this.skipEnd = inputStream.read(this.skipEnd, 4, false);
    this.isTrailor = inputStream.read(this.isTrailor, 5, false);
    this.action = ((Action)inputStream.read(cache_action, 6, false));
    // The raw ArrayList cast is unchecked; the element type is taken from the single Integer
    // placed in cache_keyPointList.
    this.keyPointList = ((ArrayList)inputStream.read(cache_keyPointList, 7, false));
    this.title = inputStream.readString(8, false);
    this.titleMarkLabelList = ((ArrayList)inputStream.read(cache_titleMarkLabelList, 9, false));
    this.playCopyRight = inputStream.read(this.playCopyRight, 10, false);
    this.webPlayUrl = inputStream.readString(11, false);
    this.downloadCopyRight = inputStream.read(this.downloadCopyRight, 12, false);
    this.isIpLimit = inputStream.read(this.isIpLimit, 13, false);
    this.DMContentKey = inputStream.readString(14, false);
    this.isHaveDM = inputStream.read(this.isHaveDM, 15, false);
    this.DMIsOpen = inputStream.read(this.DMIsOpen, 16, false);
    this.horizontalPosterImgUrl = inputStream.readString(17, false);
    this.shareUrl = inputStream.readString(18, false);
    this.shareTitle = inputStream.readString(19, false);
    this.shareSubtitle = inputStream.readString(20, false);
    this.shareImgUrl = inputStream.readString(21, false);
    this.isHaveInteract = inputStream.read(this.isHaveInteract, 22, false);
    this.circleShareKey = inputStream.readString(23, false);
    this.isNoStroeWatchedHistory = inputStream.read(this.isNoStroeWatchedHistory, 24, false);
    this.watchRecordPoster = ((Poster)inputStream.read(cache_watchRecordPoster, 25, false));
    this.cid = inputStream.readString(26, false);
    this.isVideoOverview = inputStream.read(this.isVideoOverview, 27, false);
    // videoType is a long, so the long overload is chosen and its fallback is 0L from the
    // constructor.
    this.videoType = inputStream.read(this.videoType, 28, false);
    this.shareItem = ((ShareItem)inputStream.read(cache_shareItem, 29, false));
    this.parentId = inputStream.readString(30, false);
    this.tryPlayTime = inputStream.read(this.tryPlayTime, 31, false);
    this.videoShowFlags = inputStream.read(this.videoShowFlags, 32, false);
    this.videoEndRecommendKey = inputStream.readString(33, false);
    this.specialOpt = inputStream.read(this.specialOpt, 34, false);
    this.nickName = inputStream.readString(35, false);
    // Key and value types come from the one String-to-String entry put into cache_referKeys.
    this.referKeys = ((Map)inputStream.read(cache_referKeys, 36, false));
    // The float overload pairs with the float write at tag 37 in writeTo.
    this.streamRatio = inputStream.read(this.streamRatio, 37, false);
    this.etraData = ((VideoItemExtra)inputStream.read(cache_etraData, 38, false));
    this.playReportInfo = ((VideoPlayReportInfo)inputStream.read(cache_playReportInfo, 39, false));
    this.episodeNum = inputStream.read(this.episodeNum, 40, false);
    this.castPolicy = inputStream.read(this.castPolicy, 41, false);
    this.sceneInformation = inputStream.readString(42, false);
    this.pUgcKnowledgeType = inputStream.read(this.pUgcKnowledgeType, 43, false);
    this.promotionAppKey = inputStream.readString(44, false);
    this.pUgcPayBarPromationTips = inputStream.readString(45, false);
    this.fullIconAction = ((Action)inputStream.read(cache_fullIconAction, 46, false));
    this.cidPayStatus = inputStream.read(this.cidPayStatus, 47, false);
    this.vidEncrypt = inputStream.read(this.vidEncrypt, 48, false);
    this.cloudRes = inputStream.read(this.cloudRes, 49, false);
    this.showAttentProgress = inputStream.read(this.showAttentProgress, 50, false);
    this.isAiInteractPlay = inputStream.read(this.isAiInteractPlay, 51, false);
    // Tag 52 is the highest. A new field needs the next free tag both here and in writeTo, and
    // must be read as optional so streams without it still decode.
    this.isHiddenVoiceSubtitle = inputStream.read(this.isHiddenVoiceSubtitle, 52, false);
  }

  /**
   * Writes the same tags in the same ascending order as readFrom. Numeric and boolean fields are
   * always written. All strings and nested objects except vid and poster are written only when
   * non-null, so a null one reaches the reader as an absent tag. For example, with shareItem null,
   * tag 29 is not emitted at all.
   */
  public void writeTo(JceOutputStream outputStream)
  {
    // Tags 0 to 2 have no null check, matching the required reads. vid and poster are therefore
    // expected to be set before writing.
    outputStream.write(this.vid, 0);
    outputStream.write(this.payStatus, 1);
    outputStream.write(this.poster, 2);
    outputStream.write(this.skipStart, 3);
    outputStream.write(this.skipEnd, 4);
    outputStream.write(this.isTrailor, 5);
    // From here on, a null reference is left out of the stream rather than written.
    if (this.action != null)
      outputStream.write(this.action, 6);
    if (this.keyPointList != null)
      outputStream.write(this.keyPointList, 7);
    if (this.title != null)
      outputStream.write(this.title, 8);
    if (this.titleMarkLabelList != null)
      outputStream.write(this.titleMarkLabelList, 9);
    outputStream.write(this.playCopyRight, 10);
    if (this.webPlayUrl != null)
      outputStream.write(this.webPlayUrl, 11);
    outputStream.write(this.downloadCopyRight, 12);
    outputStream.write(this.isIpLimit, 13);
    if (this.DMContentKey != null)
      outputStream.write(this.DMContentKey, 14);
    outputStream.write(this.isHaveDM, 15);
    outputStream.write(this.DMIsOpen, 16);
    if (this.horizontalPosterImgUrl != null)
      outputStream.write(this.horizontalPosterImgUrl, 17);
    if (this.shareUrl != null)
      outputStream.write(this.shareUrl, 18);
    if (this.shareTitle != null)
      outputStream.write(this.shareTitle, 19);
    if (this.shareSubtitle != null)
      outputStream.write(this.shareSubtitle, 20);
    if (this.shareImgUrl != null)
      outputStream.write(this.shareImgUrl, 21);
    outputStream.write(this.isHaveInteract, 22);
    if (this.circleShareKey != null)
      outputStream.write(this.circleShareKey, 23);
    outputStream.write(this.isNoStroeWatchedHistory, 24);
    if (this.watchRecordPoster != null)
      outputStream.write(this.watchRecordPoster, 25);
    if (this.cid != null)
      outputStream.write(this.cid, 26);
    outputStream.write(this.isVideoOverview, 27);
    outputStream.write(this.videoType, 28);
    if (this.shareItem != null)
      outputStream.write(this.shareItem, 29);
    if (this.parentId != null)
      outputStream.write(this.parentId, 30);
    outputStream.write(this.tryPlayTime, 31);
    outputStream.write(this.videoShowFlags, 32);
    if (this.videoEndRecommendKey != null)
      outputStream.write(this.videoEndRecommendKey, 33);
    outputStream.write(this.specialOpt, 34);
    if (this.nickName != null)
      outputStream.write(this.nickName, 35);
    if (this.referKeys != null)
      outputStream.write(this.referKeys, 36);
    outputStream.write(this.streamRatio, 37);
    if (this.etraData != null)
      outputStream.write(this.etraData, 38);
    if (this.playReportInfo != null)
      outputStream.write(this.playReportInfo, 39);
    outputStream.write(this.episodeNum, 40);
    outputStream.write(this.castPolicy, 41);
    if (this.sceneInformation != null)
      outputStream.write(this.sceneInformation, 42);
    outputStream.write(this.pUgcKnowledgeType, 43);
    if (this.promotionAppKey != null)
      outputStream.write(this.promotionAppKey, 44);
    if (this.pUgcPayBarPromationTips != null)
      outputStream.write(this.pUgcPayBarPromationTips, 45);
    if (this.fullIconAction != null)
      outputStream.write(this.fullIconAction, 46);
    outputStream.write(this.cidPayStatus, 47);
    outputStream.write(this.vidEncrypt, 48);
    outputStream.write(this.cloudRes, 49);
    outputStream.write(this.showAttentProgress, 50);
    outputStream.write(this.isAiInteractPlay, 51);
    // Must stay the last tag and match the final read in readFrom.
    outputStream.write(this.isHiddenVoiceSubtitle, 52);
  }

  /**
   * Runs once when the class loads, so every template exists before the first readFrom. Each
   * collection gets one sample element so the decoder can tell its element type: Integer for
   * keyPointList and MarkLabel for titleMarkLabelList.
   */
  static
  {
    cache_poster = new Poster();
    cache_action = new Action();
    cache_keyPointList = new ArrayList();
    // The 0 is only a type sample for the list's elements.
    cache_keyPointList.add(Integer.valueOf(0));
    cache_titleMarkLabelList = new ArrayList();
    cache_titleMarkLabelList.add(new MarkLabel());
    cache_watchRecordPoster = new Poster();
    cache_shareItem = new ShareItem();
    cache_referKeys = new HashMap();
    // This single entry only tells the decoder that keys and values are Strings.
    cache_referKeys.put("", "");
    cache_etraData = new VideoItemExtra();
    cache_playReportInfo = new VideoPlayReportInfo();
    cache_fullIconAction = new Action();
  }
}
