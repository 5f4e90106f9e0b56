/*
 * Carries a page of topic content along with paging, sharing, music and action-bar data, coded as
 * JCE tags 0 through 12. The static cache_ objects serve only as type templates: readFrom hands
 * each one to the stream so it knows which struct or list element type to build for that tag, and
 * it stores the decoded result in the matching instance field. writeTo mirrors readFrom tag for
 * tag and skips null optional objects and strings, so a round trip keeps every non-null value
 * under the same tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicDetailONAViewsResponse extends JceStruct {
   public static TopicInfoLite cache_topicInfo;
   public static ArrayList<TempletLine> cache_uiData;
   public static ShareItem cache_shareItem;
   public static MediaItem cache_musicInfo;
   public static PendantDetail cache_pendantDetail;
   public static ActionBarInfo cache_bottomActionBar;
   public ActionBarInfo bottomActionBar;
   public boolean hasNextPage;
   public int pageType;
   public PendantDetail pendantDetail;
   public ShareItem shareItem;
   public String title;
   public MediaItem musicInfo;
   public String postDataKey;
   public String pageContext;
   public String reportContext;
   public int errCode;
   public TopicInfoLite topicInfo;
   public ArrayList<TempletLine> uiData;

   static {
      cache_topicInfo = new TopicInfoLite();
      cache_uiData = new ArrayList<>();
      TempletLine line = new TempletLine();
      cache_uiData.add(line);
      cache_shareItem = new ShareItem();
      cache_musicInfo = new MediaItem();
      cache_pendantDetail = new PendantDetail();
      cache_bottomActionBar = new ActionBarInfo();
   }

   /**
    * These defaults also act as fallbacks during decoding. readFrom passes the current errCode,
    * hasNextPage and pageType to the stream, which returns them unchanged when their tags are
    * absent.
    */
   public TopicDetailONAViewsResponse() {
      this.errCode = 0;
      this.topicInfo = null;
      this.title = "";
      this.uiData = null;
      this.postDataKey = "";
      this.pageContext = "";
      this.hasNextPage = true;
      this.shareItem = null;
      this.reportContext = "";
      this.musicInfo = null;
      this.pendantDetail = null;
      this.bottomActionBar = null;
      this.pageType = 0;
   }

   public TopicDetailONAViewsResponse(int errCode, TopicInfoLite topicInfo, String title, ArrayList<TempletLine> uiData, String postDataKey, String pageContext, boolean hasNextPage, ShareItem shareItem, String reportContext, MediaItem musicInfo, PendantDetail pendantDetail, ActionBarInfo bottomActionBar, int pageType) {
      // All of these defaults are overwritten by the arguments below. Null arguments are kept as
      // null, and writeTo then omits their tags.
      this.errCode = 0;
      this.topicInfo = null;
      this.title = "";
      this.uiData = null;
      this.postDataKey = "";
      this.pageContext = "";
      this.hasNextPage = true;
      this.shareItem = null;
      this.reportContext = "";
      this.musicInfo = null;
      this.pendantDetail = null;
      this.bottomActionBar = null;
      this.pageType = 0;
      this.errCode = errCode;
      this.topicInfo = topicInfo;
      this.title = title;
      this.uiData = uiData;
      this.postDataKey = postDataKey;
      this.pageContext = pageContext;
      this.hasNextPage = hasNextPage;
      this.shareItem = shareItem;
      this.reportContext = reportContext;
      this.musicInfo = musicInfo;
      this.pendantDetail = pendantDetail;
      this.bottomActionBar = bottomActionBar;
      this.pageType = pageType;
   }

   public void readFrom(JceInputStream stream) {
      // Tags 0 and 1 are required, so a stream without them fails to decode instead of falling
      // back to defaults.
      this.errCode = stream.read(this.errCode, 0, true);
      this.topicInfo = (TopicInfoLite)stream.read(cache_topicInfo, 1, true);
      this.title = stream.readString(2, false);
      this.uiData = (ArrayList)stream.read(cache_uiData, 3, false);
      this.postDataKey = stream.readString(4, false);
      this.pageContext = stream.readString(5, false);
      // Example: if the stream has no tag 6, the value passed in is returned, which is true after
      // the no-arg constructor, so the page reads as having a next page.
      this.hasNextPage = stream.read(this.hasNextPage, 6, false);
      this.shareItem = (ShareItem)stream.read(cache_shareItem, 7, false);
      this.reportContext = stream.readString(8, false);
      this.musicInfo = (MediaItem)stream.read(cache_musicInfo, 9, false);
      this.pendantDetail = (PendantDetail)stream.read(cache_pendantDetail, 10, false);
      this.bottomActionBar = (ActionBarInfo)stream.read(cache_bottomActionBar, 11, false);
      this.pageType = stream.read(this.pageType, 12, false);
   }

   public void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      // topicInfo is written without a null check, which matches tag 1 being required on read.
      stream.write(this.topicInfo, 1);
      if(this.title != null) {
         stream.write(this.title, 2);
      }

      if(this.uiData != null) {
         stream.write(this.uiData, 3);
      }

      if(this.postDataKey != null) {
         stream.write(this.postDataKey, 4);
      }

      if(this.pageContext != null) {
         stream.write(this.pageContext, 5);
      }

      // hasNextPage at tag 6 and pageType at tag 12 are primitives, so they are written on every
      // call with no null check.
      stream.write(this.hasNextPage, 6);
      if(this.shareItem != null) {
         stream.write(this.shareItem, 7);
      }

      if(this.reportContext != null) {
         stream.write(this.reportContext, 8);
      }

      if(this.musicInfo != null) {
         stream.write(this.musicInfo, 9);
      }

      if(this.pendantDetail != null) {
         stream.write(this.pendantDetail, 10);
      }

      if(this.bottomActionBar != null) {
         stream.write(this.bottomActionBar, 11);
      }

      stream.write(this.pageType, 12);
   }
}
