/*
 * Returns an error code, an optional comment feed and an error message on JCE tags 0, 1 and 2.
 * Only the error code is read as required, and writeTo omits the comment or the message when it is
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostCommentMsgResponse extends JceStruct
{
	public static CircleCommentFeed cache_comment;
	public int errCode = 0;
	public CircleCommentFeed comment = null;
	public String errMsg = "";

	static
	{
		// Template instance that tells the decoder which struct type to build for tag 1.
		cache_comment = new CircleCommentFeed();
	}

	public PostCommentMsgResponse()
	{
	}

	public PostCommentMsgResponse(int errCode, CircleCommentFeed comment, String errMsg)
	{
		this.errCode = errCode;
		this.comment = comment;
		this.errMsg = errMsg;
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.comment = (CircleCommentFeed) _is.read(cache_comment, 1, false);
		this.errMsg = _is.readString(2, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (null != this.comment)
		{
			_os.write(this.comment, 1);
		}
		if (null != this.errMsg)
		{
			_os.write(this.errMsg, 2);
		}
	}
}
