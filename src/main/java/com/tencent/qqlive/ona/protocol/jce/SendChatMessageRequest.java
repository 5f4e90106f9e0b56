/*
 * Carries one outgoing chat message (its session data, message body and a sequence id) through the
 * JCE tagged form. Tags 0 and 1 are read as required; tag 2 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SendChatMessageRequest extends JceStruct
{
	/**
	 * Shared samples that tell the decoder which struct types to build for tags 0 and 1.
	 */
	public static ChatSessionInfo cache_sessionInfo = new ChatSessionInfo();
	public static ChatMessageData cache_msgData = new ChatMessageData();

	/**
	 * 会话信息
	 * 
	 */
	public ChatSessionInfo sessionInfo = null;

	/**
	 * 消息数据
	 * 
	 */
	public ChatMessageData msgData = null;

	/**
	 * 客户端生成，同一session用
	 * 
	 */
	public String seqId = "";

	public SendChatMessageRequest()
	{
	}

	public SendChatMessageRequest(ChatSessionInfo sessionInfo, ChatMessageData msgData, String seqId)
	{
		this.sessionInfo = sessionInfo;
		this.msgData = msgData;
		this.seqId = seqId;
	}


	public void readFrom(JceInputStream _os)
	{
		this.sessionInfo = (ChatSessionInfo) _os.read(cache_sessionInfo, 0, true);
		this.msgData = (ChatMessageData) _os.read(cache_msgData, 1, true);
		this.seqId = _os.readString(2, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		// Both structs are written without null checks, matching the required reads; only seqId is
		// skipped when null.
		_os.write(this.sessionInfo, 0);
		_os.write(this.msgData, 1);
		if (this.seqId != null)
		{
			_os.write(this.seqId, 2);
		}
	}

}
