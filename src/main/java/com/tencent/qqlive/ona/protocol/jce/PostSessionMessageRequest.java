/*
 * Posts one session message: a required session id on tag 0, plus an optional type, text, voice
 * data, sequence id and long playTime on tags 1 to 5. The static voice instance is the template
 * used to decode tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostSessionMessageRequest extends JceStruct
{
	public static ApolloVoiceData cache_voiceData;
	public String sessionId = "";
	public int msgType = 0;
	public String textContent = "";
	public ApolloVoiceData voiceData = null;
	public String seqId = "";
	public long playTime = 0L;

	static
	{
		cache_voiceData = new ApolloVoiceData();
	}

	public PostSessionMessageRequest()
	{
	}

	public PostSessionMessageRequest(String sessionId, int msgType, String textContent, ApolloVoiceData voiceData, String seqId, long playTime)
	{
		this.sessionId = sessionId;
		this.msgType = msgType;
		this.textContent = textContent;
		this.voiceData = voiceData;
		this.seqId = seqId;
		this.playTime = playTime;
	}

	public void readFrom(JceInputStream _is)
	{
		this.sessionId = _is.readString(0, true);
		// msgType keeps its current value, 0 on a fresh instance, when tag 1 is absent.
		this.msgType = _is.read(this.msgType, 1, false);
		this.textContent = _is.readString(2, false);
		this.voiceData = (ApolloVoiceData) _is.read(cache_voiceData, 3, false);
		this.seqId = _is.readString(4, false);
		this.playTime = _is.read(this.playTime, 5, false);
	}

	/**
	 * msgType and playTime are primitives and always written. The text, voice and seqId fields are
	 * written only when non-null, matching their optional reads.
	 */
	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.sessionId, 0);
		_os.write(this.msgType, 1);
		if (null != this.textContent)
		{
			_os.write(this.textContent, 2);
		}
		if (null != this.voiceData)
		{
			_os.write(this.voiceData, 3);
		}
		if (null != this.seqId)
		{
			_os.write(this.seqId, 4);
		}
		_os.write(this.playTime, 5);
	}
}
