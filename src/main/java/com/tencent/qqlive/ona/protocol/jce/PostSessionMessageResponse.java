/*
 * Returns an error code and an error message, both read as required on tags 0 and 1, plus an
 * optional message info struct on tag 2 that is decoded against the static template. writeTo
 * always writes the first two fields and skips msgInfo when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PostSessionMessageResponse extends JceStruct
{
	public static MessageInfo cache_msgInfo;
	public int errCode = 0;
	public String errMsg = "";
	public MessageInfo msgInfo = null;

	static
	{
		cache_msgInfo = new MessageInfo();
	}

	public PostSessionMessageResponse()
	{
	}

	public PostSessionMessageResponse(int errCode, String errMsg, MessageInfo msgInfo)
	{
		this.errCode = errCode;
		this.errMsg = errMsg;
		this.msgInfo = msgInfo;
	}

	public void readFrom(JceInputStream _is)
	{
		this.errCode = _is.read(this.errCode, 0, true);
		this.errMsg = _is.readString(1, true);
		this.msgInfo = (MessageInfo) _is.read(cache_msgInfo, 2, false);
	}

	public void writeTo(JceOutputStream _os)
	{
		_os.write(this.errCode, 0);
		_os.write(this.errMsg, 1);
		if (null != this.msgInfo)
		{
			_os.write(this.msgInfo, 2);
		}
	}
}
