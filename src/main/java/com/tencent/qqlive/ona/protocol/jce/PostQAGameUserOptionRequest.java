/*
 * Sends a user's choice in a question game as three strings and two indexes on JCE tags 0 to 4.
 * Every tag is read as required and written without a null check, so all five fields are expected
 * on both paths and both methods must keep the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostQAGameUserOptionRequest extends JceStruct
{
	public String pid = "";
	public String gameId = "";
	public String sessionKey = "";
	public int questionIdx = 0;
	public int answerIdx = 0;

	public PostQAGameUserOptionRequest()
	{
	}

	public PostQAGameUserOptionRequest(String pid, String gameId, String sessionKey, int questionIdx, int answerIdx)
	{
		this.pid = pid;
		this.gameId = gameId;
		this.sessionKey = sessionKey;
		this.questionIdx = questionIdx;
		this.answerIdx = answerIdx;
	}

	public void readFrom(JceInputStream _is)
	{
		this.pid = _is.readString(0, true);
		this.gameId = _is.readString(1, true);
		this.sessionKey = _is.readString(2, true);
		this.questionIdx = _is.read(this.questionIdx, 3, true);
		this.answerIdx = _is.read(this.answerIdx, 4, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.pid, 0);
		_os.write(this.gameId, 1);
		_os.write(this.sessionKey, 2);
		_os.write(this.questionIdx, 3);
		_os.write(this.answerIdx, 4);
	}
}
