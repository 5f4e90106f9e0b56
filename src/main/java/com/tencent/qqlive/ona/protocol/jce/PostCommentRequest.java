/*
 * Carries one comment post. A comment key, a post type and a report type sit on required tags 0 to
 * 2. They are followed by optional content, ids for a comment and a vote, location, image, star,
 * voice, live status, tab, extended info, vip info and comment style on tags 3 to 16. readFrom
 * walks the tags in order and uses the four static instances as templates for the struct-typed
 * fields. writeTo emits the same tag numbers so a peer can decode the request field by field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostCommentRequest extends JceStruct
{
	public static LBSInfo cache_lbsInfo;
	public static STStarInfo cache_starInfo;
	public static ApolloVoiceData cache_voiceData;
	public static UserBasicVipInfo cache_userBasicVipInfo;
	public String commentKey = "";
	public int postType = 0;
	public int reportType = 0;
	public String content = "";
	public String commentId = "";
	public String voteId = "";
	public String voteSubjectId = "";
	public String voteOptionId = "";
	public LBSInfo lbsInfo = null;
	public String imageUrl = "";
	public STStarInfo starInfo = null;
	public ApolloVoiceData voiceData = null;
	public int liveStatus = 0;
	public String tabId = "";
	public String extendInfo = "";
	public UserBasicVipInfo userBasicVipInfo = null;
	public int commentStyle = 0;

	/**
	 * One template for each struct-typed tag: 8, 10, 11 and 15. They are static, so every instance
	 * shares them, and here they are passed to read only as type samples.
	 */
	static
	{
		cache_lbsInfo = new LBSInfo();
		cache_starInfo = new STStarInfo();
		cache_voiceData = new ApolloVoiceData();
		cache_userBasicVipInfo = new UserBasicVipInfo();
	}

	public PostCommentRequest()
	{
	}

	public PostCommentRequest(String commentKey, int postType, int reportType, String content, String commentId, String voteId, String voteSubjectId, String voteOptionId, LBSInfo lbsInfo, String imageUrl, STStarInfo starInfo, ApolloVoiceData voiceData, int liveStatus, String tabId, String extendInfo, UserBasicVipInfo userBasicVipInfo, int commentStyle)
	{
		this.commentKey = commentKey;
		this.postType = postType;
		this.reportType = reportType;
		this.content = content;
		this.commentId = commentId;
		this.voteId = voteId;
		this.voteSubjectId = voteSubjectId;
		this.voteOptionId = voteOptionId;
		this.lbsInfo = lbsInfo;
		this.imageUrl = imageUrl;
		this.starInfo = starInfo;
		this.voiceData = voiceData;
		this.liveStatus = liveStatus;
		this.tabId = tabId;
		this.extendInfo = extendInfo;
		this.userBasicVipInfo = userBasicVipInfo;
		this.commentStyle = commentStyle;
	}

	public void readFrom(JceInputStream _is)
	{
		this.commentKey = _is.readString(0, true);
		// postType and reportType are read as required tags 1 and 2. liveStatus and commentStyle
		// on tags 12 and 16 are optional and fall back to their current value, which is 0 on a
		// fresh instance.
		this.postType = _is.read(this.postType, 1, true);
		this.reportType = _is.read(this.reportType, 2, true);
		this.content = _is.readString(3, false);
		this.commentId = _is.readString(4, false);
		this.voteId = _is.readString(5, false);
		this.voteSubjectId = _is.readString(6, false);
		this.voteOptionId = _is.readString(7, false);
		this.lbsInfo = (LBSInfo) _is.read(cache_lbsInfo, 8, false);
		this.imageUrl = _is.readString(9, false);
		this.starInfo = (STStarInfo) _is.read(cache_starInfo, 10, false);
		this.voiceData = (ApolloVoiceData) _is.read(cache_voiceData, 11, false);
		this.liveStatus = _is.read(this.liveStatus, 12, false);
		this.tabId = _is.readString(13, false);
		this.extendInfo = _is.readString(14, false);
		this.userBasicVipInfo = (UserBasicVipInfo) _is.read(cache_userBasicVipInfo, 15, false);
		this.commentStyle = _is.read(this.commentStyle, 16, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// The three required fields are written unconditionally to match their required reads. Of
		// the rest, the int fields liveStatus and commentStyle are always written, and each string
		// or struct is skipped when null.
		_os.write(this.commentKey, 0);
		_os.write(this.postType, 1);
		_os.write(this.reportType, 2);
		if (null != this.content)
		{
			_os.write(this.content, 3);
		}
		if (null != this.commentId)
		{
			_os.write(this.commentId, 4);
		}
		if (null != this.voteId)
		{
			_os.write(this.voteId, 5);
		}
		if (null != this.voteSubjectId)
		{
			_os.write(this.voteSubjectId, 6);
		}
		if (null != this.voteOptionId)
		{
			_os.write(this.voteOptionId, 7);
		}
		if (null != this.lbsInfo)
		{
			_os.write(this.lbsInfo, 8);
		}
		if (null != this.imageUrl)
		{
			_os.write(this.imageUrl, 9);
		}
		if (null != this.starInfo)
		{
			_os.write(this.starInfo, 10);
		}
		if (null != this.voiceData)
		{
			_os.write(this.voiceData, 11);
		}
		_os.write(this.liveStatus, 12);
		if (null != this.tabId)
		{
			_os.write(this.tabId, 13);
		}
		if (null != this.extendInfo)
		{
			_os.write(this.extendInfo, 14);
		}
		if (null != this.userBasicVipInfo)
		{
			_os.write(this.userBasicVipInfo, 15);
		}
		_os.write(this.commentStyle, 16);
	}
}
