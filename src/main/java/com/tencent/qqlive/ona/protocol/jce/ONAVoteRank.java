/*
 * Wraps one comment item as required JCE tag 0, so decoding fails when the stream lacks it.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAVoteRank extends JceStruct
{

	public CommentItem commentItem;

	public ONAVoteRank()
	{
		commentItem = null;
	}

	public ONAVoteRank(CommentItem commentItem)
	{
		this.commentItem = null;
		this.commentItem = commentItem;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// cache_commentItem only tells the stream which struct type to build for tag 0.
		commentItem = (CommentItem)stream.read(cache_commentItem, 0, true);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		// The item is written without a null check, so it must be set before encoding.
		stream.write(commentItem, 0);
	}

	public static CommentItem cache_commentItem;

	static 
	{
		cache_commentItem = new CommentItem();
	}
}
