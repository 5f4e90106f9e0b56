/*
 * Represents one comment entry with its id, text, time, image URL, data key, video title, page
 * context, and up and reply counts, serialized as JCE tags 0 to 8. Tags 0 to 6 are required on
 * read, so a stream missing any of them makes readFrom fail; only the two counts are optional.
 * writeTo emits all nine fields without the null checks the optional-field structs use, so every
 * string is handed to the stream as it stands.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyCommentItem extends JceStruct
{
	public MyCommentItem()
	{
		this.commentId = "";
		this.content = "";
		this.time = 0L;
		this.voideImageUrl = "";
		this.commentDataKey = "";
		this.videoTitle = "";
		this.pageContext = "";
		this.upNumber = 0;
		this.replyNumber = 0;
	}

	public void readFrom(JceInputStream stream)
	{
		this.commentId = stream.readString(0, true);
		this.content = stream.readString(1, true);
		this.time = stream.read(this.time, 2, true);
		this.voideImageUrl = stream.readString(3, true);
		this.commentDataKey = stream.readString(4, true);
		this.videoTitle = stream.readString(5, true);
		this.pageContext = stream.readString(6, true);
		// For these optional counts, the current value is passed in as the fallback. A missing tag
		// 7 or 8 therefore leaves 0 on a fresh instance.
		this.upNumber = stream.read(this.upNumber, 7, false);
		this.replyNumber = stream.read(this.replyNumber, 8, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.commentId, 0);
		stream.write(this.content, 1);
		stream.write(this.time, 2);
		stream.write(this.voideImageUrl, 3);
		stream.write(this.commentDataKey, 4);
		stream.write(this.videoTitle, 5);
		stream.write(this.pageContext, 6);
		stream.write(this.upNumber, 7);
		stream.write(this.replyNumber, 8);
	}

	public MyCommentItem(String commentId, String content, long time, String voideImageUrl, String commentDataKey, String videoTitle, String pageContext, int upNumber, int replyNumber)
	{
		this.commentId = commentId;
		this.content = content;
		this.time = time;
		this.voideImageUrl = voideImageUrl;
		this.commentDataKey = commentDataKey;
		this.videoTitle = videoTitle;
		this.pageContext = pageContext;
		this.upNumber = upNumber;
		this.replyNumber = replyNumber;
	}

	public String commentId = "";
	public String content = "";
	/**
	 * time is a long, so tag 2 is written and read as a 64-bit integer.
	 */
	public long time = 0L;
	public String voideImageUrl = "";
	public String commentDataKey = "";
	public String videoTitle = "";
	public String pageContext = "";
	public int upNumber = 0;
	public int replyNumber = 0;
}
