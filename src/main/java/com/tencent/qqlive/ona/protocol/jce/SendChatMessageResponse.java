/*
 * Holds the reply to a sent chat message. All three tags, 0 to 2, are read as required and written
 * without any check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendChatMessageResponse extends JceStruct
{

	/**
	 * 错误码
	 * 
	 */
	public int errCode = 0;

	/**
	 * 消息ID
	 * 
	 */
	public String msgId = "";

	/**
	 * 消息所在时间轴时间，单位s
	 * 
	 */
	public long msgTime = 0L;

	public SendChatMessageResponse()
	{
	}

	public SendChatMessageResponse(int errCode, String msgId, long msgTime)
	{
		this.errCode = errCode;
		this.msgId = msgId;
		this.msgTime = msgTime;
	}


	public void readFrom(JceInputStream _os)
	{
		this.errCode = _os.read(this.errCode, 0, true);
		this.msgId = _os.readString(1, true);
		// Passing the current long value selects the long overload, so msgTime is decoded as a
		// 64-bit number.
		this.msgTime = _os.read(this.msgTime, 2, true);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.msgId, 1);
		_os.write(this.msgTime, 2);
	}

}
