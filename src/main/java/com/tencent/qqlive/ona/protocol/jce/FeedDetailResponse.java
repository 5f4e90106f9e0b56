/*
 * Holds the answer to a feed detail request: an error code, the primary feed, ordinary and hot
 * comment lists, paging data, and optional promotion, operation and user lists. readFrom decodes
 * tags 0 to 10 into the fields and writeTo emits the same tags, skipping any null object or list.
 * The static cache_ values are built once in the static block and give the decoder a sample of
 * each struct or element type to read. Each sample list holds one default element for that reason.
 * Only tags 0 and 1 are read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedDetailResponse extends JceStruct {
	public FeedDetailResponse() {
		this.errCode = 0;
		this.feedInfo = null;
		this.commentList = null;
		this.pageContext = "";
		// Both flags start true, and that value is what readFrom falls back to when tag 4 or 5 is
		// absent.
		this.hasNextPage = true;
		this.isPrimaryFeedPage = true;
		this.promotionInfo = null;
		this.operationList = null;
		this.hotCommentList = null;
		this.style = 0;
		this.commentUsers = null;
	}
	
	public int errCode;
	public CirclePrimaryFeed feedInfo;
	public ArrayList<CircleCommentFeed> commentList;
	public String pageContext;
	public boolean hasNextPage;
	public boolean isPrimaryFeedPage;
	public PromotionBannerInfo promotionInfo;
	public ArrayList<FeedDetailOperator> operationList;
	public ArrayList<CircleCommentFeed> hotCommentList;
	public int style;
	public ArrayList<ImageAction> commentUsers;
	
	public void readFrom(JceInputStream jceinputstream) {
		this.errCode = jceinputstream.read(this.errCode, 0, true);
		this.feedInfo = (CirclePrimaryFeed) jceinputstream.read(cache_feedInfo, 1, true);
		this.commentList = (ArrayList<com.tencent.qqlive.ona.protocol.jce.CircleCommentFeed>) jceinputstream.read(cache_commentList, 2, false);
		this.pageContext = jceinputstream.readString(3, false);
		// Passing the field itself as the first argument makes its current value the result when
		// the tag is missing. On a freshly built object, a stream without tag 4 therefore leaves
		// hasNextPage true.
		this.hasNextPage = jceinputstream.read(hasNextPage, 4, false);
		this.isPrimaryFeedPage = jceinputstream.read(isPrimaryFeedPage, 5, false);
		this.promotionInfo = (PromotionBannerInfo) jceinputstream.read(cache_promotionInfo, 6, false);
		this.operationList = (ArrayList<FeedDetailOperator>) jceinputstream.read(cache_operationList, 7, false);
		this.hotCommentList = (ArrayList<com.tencent.qqlive.ona.protocol.jce.CircleCommentFeed>) jceinputstream.read(cache_hotCommentList, 8, false);
		this.style = jceinputstream.read(this.style, 9, false);
		this.commentUsers = (ArrayList<com.tencent.qqlive.ona.protocol.jce.ImageAction>) jceinputstream.read(cache_commentUsers, 10, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.errCode, 0);
		// feedInfo is written with no null check, in line with its required read at tag 1.
		jceoutputstream.write(this.feedInfo, 1);
		if(commentList != null) {
			jceoutputstream.write(this.commentList, 2);
		}
		if(pageContext != null) {
			jceoutputstream.write(this.pageContext, 3);
		}
		// The booleans and style are primitives with no null state, so tags 4, 5 and 9 are always
		// written.
		jceoutputstream.write(hasNextPage, 4);	
		jceoutputstream.write(isPrimaryFeedPage, 5);	
		if(promotionInfo != null) {
			jceoutputstream.write(this.promotionInfo, 6);
		}
		if(operationList != null) {
			jceoutputstream.write(this.operationList, 7);
		}
		if(hotCommentList != null) {
			jceoutputstream.write(this.hotCommentList, 8);
		}
		jceoutputstream.write(style, 9);
		if(commentUsers != null) {
			jceoutputstream.write(this.commentUsers, 10);
		}
	}

	public FeedDetailResponse(int errCode, CirclePrimaryFeed feedInfo, ArrayList<CircleCommentFeed> commentList, String pageContext, boolean hasNextPage, 
			boolean isPrimaryFeedPage, PromotionBannerInfo promotionInfo, ArrayList<FeedDetailOperator> operationList, ArrayList<CircleCommentFeed> hotCommentList, 
			int style, ArrayList<ImageAction> commentUsers) {
		this.errCode = errCode;
		this.feedInfo = feedInfo;
		this.commentList = commentList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.isPrimaryFeedPage = isPrimaryFeedPage;
		this.promotionInfo = promotionInfo;
		this.operationList = operationList;
		this.hotCommentList = hotCommentList;
		this.style = style;
		this.commentUsers = commentUsers;
	}
	
	public static CirclePrimaryFeed cache_feedInfo;
	public static ArrayList<CircleCommentFeed> cache_commentList;
	public static PromotionBannerInfo cache_promotionInfo;
	public static ArrayList<FeedDetailOperator> cache_operationList;
	public static ArrayList<CircleCommentFeed> cache_hotCommentList;
	public static ArrayList<ImageAction> cache_commentUsers;
	
	static {
		// Each sample list gets exactly one element so the decoder can learn the element type. The
		// samples are static and shared by every instance of the class.
		cache_feedInfo = new CirclePrimaryFeed();
		cache_commentList = new ArrayList<CircleCommentFeed>();
		cache_commentList.add(new CircleCommentFeed());
		cache_promotionInfo = new PromotionBannerInfo();
		cache_operationList = new ArrayList<FeedDetailOperator>();
		cache_operationList.add(new FeedDetailOperator());
		cache_hotCommentList = new ArrayList<CircleCommentFeed>();
		cache_hotCommentList.add(new CircleCommentFeed());
		cache_commentUsers = new ArrayList<ImageAction>();
		cache_commentUsers.add(new ImageAction());
	}
}
