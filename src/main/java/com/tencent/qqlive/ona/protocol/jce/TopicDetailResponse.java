/*
 * Carries a topic detail page of header, feed list, paging, sharing, promotion, posting and
 * emoticon data, coded as JCE tags 0 through 15. Tags 0 to 2 are required on read and written
 * without null checks, while every later reference field is optional and skipped by writeTo when
 * null. The static cache_ objects exist only to tell the stream which struct or list element type
 * to decode for each tag. readFrom and writeTo must keep identical tag numbers, because the
 * numbers, not the field order, identify each value on the wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class TopicDetailResponse extends JceStruct {
   public static TopicInfoLite cache_topicInfo;
   public static TopicHead cache_topicHead;
   public static ArrayList<CirclePrimaryFeed> cache_feedList;
   public static ShareItem cache_shareItem;
   public static PromotionBannerInfo cache_promotionInfo;
   public static Action cache_postAction;
   public static TopicLeftImageCard cache_topicCard;
   public static EmoticonDetail cache_emoticonDetail;
   public EmoticonDetail emoticonDetail;
   public boolean hasNextPage;
   public boolean needCheckRight;
   public int postUiType;
   public PromotionBannerInfo promotionInfo;
   public ShareItem shareItem;
   public TopicHead topicHead;
   public TopicLeftImageCard topicCard;
   public String title;
   public Action postAction;
   public String postDataKey;
   public String pageContext;
   public String reportContext;
   public int errCode;
   public TopicInfoLite topicInfo;
   public ArrayList<CirclePrimaryFeed> feedList;

   static {
      cache_topicInfo = new TopicInfoLite();
      cache_topicHead = new TopicHead();
      cache_feedList = new ArrayList<>();
      CirclePrimaryFeed feed = new CirclePrimaryFeed();
      cache_feedList.add(feed);
      cache_shareItem = new ShareItem();
      cache_promotionInfo = new PromotionBannerInfo();
      cache_postAction = new Action();
      cache_topicCard = new TopicLeftImageCard();
      cache_emoticonDetail = new EmoticonDetail();
   }

   /**
    * readFrom passes the current hasNextPage, postUiType and needCheckRight to the stream as
    * fallbacks. After this constructor, missing tags therefore give true, 0 and false.
    */
   public TopicDetailResponse() {
      this.errCode = 0;
      this.topicInfo = null;
      this.topicHead = null;
      this.title = "";
      this.feedList = null;
      this.postDataKey = "";
      this.pageContext = "";
      this.hasNextPage = true;
      this.shareItem = null;
      this.promotionInfo = null;
      this.reportContext = "";
      this.postUiType = 0;
      this.postAction = null;
      this.topicCard = null;
      this.emoticonDetail = null;
      this.needCheckRight = false;
   }

   public TopicDetailResponse(int errCode, TopicInfoLite topicInfo, TopicHead topicHead, String title, ArrayList<CirclePrimaryFeed> feedList, String postDataKey, String pageContext, boolean hasNextPage, ShareItem shareItem, PromotionBannerInfo promotionInfo, String reportContext, int postUiType, Action postAction, TopicLeftImageCard topicCard, EmoticonDetail emoticonDetail, boolean needCheckRight) {
      // All of these defaults are replaced by the arguments. A null object or string argument is
      // kept as null, and its tag is then left out by writeTo.
      this.errCode = 0;
      this.topicInfo = null;
      this.topicHead = null;
      this.title = "";
      this.feedList = null;
      this.postDataKey = "";
      this.pageContext = "";
      this.hasNextPage = true;
      this.shareItem = null;
      this.promotionInfo = null;
      this.reportContext = "";
      this.postUiType = 0;
      this.postAction = null;
      this.topicCard = null;
      this.emoticonDetail = null;
      this.needCheckRight = false;
      this.errCode = errCode;
      this.topicInfo = topicInfo;
      this.topicHead = topicHead;
      this.title = title;
      this.feedList = feedList;
      this.postDataKey = postDataKey;
      this.pageContext = pageContext;
      this.hasNextPage = hasNextPage;
      this.shareItem = shareItem;
      this.promotionInfo = promotionInfo;
      this.reportContext = reportContext;
      this.postUiType = postUiType;
      this.postAction = postAction;
      this.topicCard = topicCard;
      this.emoticonDetail = emoticonDetail;
      this.needCheckRight = needCheckRight;
   }

   public void readFrom(JceInputStream stream) {
      // errCode, topicInfo and topicHead are required, so a stream lacking any of tags 0 to 2
      // fails to decode.
      this.errCode = stream.read(this.errCode, 0, true);
      this.topicInfo = (TopicInfoLite)stream.read(cache_topicInfo, 1, true);
      this.topicHead = (TopicHead)stream.read(cache_topicHead, 2, true);
      this.title = stream.readString(3, false);
      // cache_feedList only serves as the template telling the stream to decode tag 4 as a list of
      // CirclePrimaryFeed.
      this.feedList = (ArrayList)stream.read(cache_feedList, 4, false);
      this.postDataKey = stream.readString(5, false);
      this.pageContext = stream.readString(6, false);
      this.hasNextPage = stream.read(this.hasNextPage, 7, false);
      this.shareItem = (ShareItem)stream.read(cache_shareItem, 8, false);
      this.promotionInfo = (PromotionBannerInfo)stream.read(cache_promotionInfo, 9, false);
      this.reportContext = stream.readString(10, false);
      // If tag 11 is absent, postUiType keeps the value passed in, which is 0 after the no-arg
      // constructor.
      this.postUiType = stream.read(this.postUiType, 11, false);
      this.postAction = (Action)stream.read(cache_postAction, 12, false);
      this.topicCard = (TopicLeftImageCard)stream.read(cache_topicCard, 13, false);
      this.emoticonDetail = (EmoticonDetail)stream.read(cache_emoticonDetail, 14, false);
      // If tag 15 is absent, needCheckRight keeps its current value, which is false after the
      // no-arg constructor.
      this.needCheckRight = stream.read(this.needCheckRight, 15, false);
   }

   public void writeTo(JceOutputStream stream) {
      stream.write(this.errCode, 0);
      // topicInfo and topicHead have no null check, which matches their required tags 1 and 2 on
      // read.
      stream.write(this.topicInfo, 1);
      stream.write(this.topicHead, 2);
      if(this.title != null) {
         stream.write(this.title, 3);
      }

      if(this.feedList != null) {
         stream.write(this.feedList, 4);
      }

      if(this.postDataKey != null) {
         stream.write(this.postDataKey, 5);
      }

      if(this.pageContext != null) {
         stream.write(this.pageContext, 6);
      }

      // Primitive fields at tags 7, 11 and 15 cannot be null, so each call writes them.
      stream.write(this.hasNextPage, 7);
      if(this.shareItem != null) {
         stream.write(this.shareItem, 8);
      }

      if(this.promotionInfo != null) {
         stream.write(this.promotionInfo, 9);
      }

      if(this.reportContext != null) {
         stream.write(this.reportContext, 10);
      }

      stream.write(this.postUiType, 11);
      if(this.postAction != null) {
         stream.write(this.postAction, 12);
      }

      if(this.topicCard != null) {
         stream.write(this.topicCard, 13);
      }

      if(this.emoticonDetail != null) {
         stream.write(this.emoticonDetail, 14);
      }

      stream.write(this.needCheckRight, 15);
   }
}
