/*
 * Returns an error code on required tag 0 and an optional list of comment items on tag 1. The
 * static one-item list is the element-type template for decoding, and writeTo leaves tag 1 out
 * when the list is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PostCommentResponse extends JceStruct
{
	public static ArrayList<CommentItem> cache_commentList;
	public int errCode = 0;
	public ArrayList<CommentItem> commentList = null;

	static
	{
		cache_commentList = new ArrayList<CommentItem>();
		cache_commentList.add(new CommentItem());
	}

	public PostCommentResponse()
	{
	}

	public PostCommentResponse(int errCode, ArrayList<CommentItem> commentList)
	{
		this.errCode = errCode;
		this.commentList = commentList;
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.commentList = (ArrayList<CommentItem>) _is.read(cache_commentList, 1, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (null != this.commentList)
		{
			_os.write(this.commentList, 1);
		}
	}
}
