/*
 * Request holding one optional string, userId, as JCE tag 0. readFrom accepts a stream without it,
 * and writeTo omits it when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyFeedOperationGroupRequest extends JceStruct
{
	public MyFeedOperationGroupRequest()
	{
		this.userId = "";
	}

	public void readFrom(JceInputStream stream)
	{
		this.userId = stream.readString(0, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		if (this.userId != null)
			stream.write(this.userId, 0);
	}

	public MyFeedOperationGroupRequest(String userId)
	{
		this.userId = userId;
	}

	public String userId = "";
}
