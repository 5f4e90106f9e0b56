/*
 * Wraps a single vote key carried on required JCE tag 0; readFrom and writeTo both use that tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostVoteRequest extends JceStruct
{
	public String voteKey = "";

	public PostVoteRequest()
	{
	}

	public PostVoteRequest(String voteKey)
	{
		this.voteKey = voteKey;
	}

	public void readFrom(JceInputStream _is)
	{
		this.voteKey = _is.readString(0, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.voteKey, 0);
	}
}
