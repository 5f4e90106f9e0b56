/*
 * Returns an error code on required tag 0 and optional vote data on tag 1, which is decoded using
 * the static VoteData template. writeTo omits tag 1 when voteData is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostVoteResponse extends JceStruct
{
	public static VoteData cache_voteData;
	public int errCode = 0;
	public VoteData voteData = null;

	static
	{
		cache_voteData = new VoteData();
	}

	public PostVoteResponse()
	{
	}

	public PostVoteResponse(int errCode, VoteData voteData)
	{
		this.errCode = errCode;
		this.voteData = voteData;
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.voteData = (VoteData) _is.read(cache_voteData, 1, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		if (null != this.voteData)
		{
			_os.write(this.voteData, 1);
		}
	}
}
