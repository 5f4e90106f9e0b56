/*
 * Request with a required userId on tag 0 and an optional int scene on tag 1. writeTo writes both
 * fields unconditionally, with no null check on userId. A stream missing tag 1 leaves scene at 0
 * on a fresh instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MyRelationPageRequest extends JceStruct
{
	public MyRelationPageRequest()
	{
		this.userId = "";
		this.scene = 0;
	}

	public void readFrom(JceInputStream stream)
	{
		this.userId = stream.readString(0, true);
		this.scene = stream.read(this.scene, 1, false);
	}

	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.userId, 0);
		stream.write(this.scene, 1);
	}

	public MyRelationPageRequest(String userId, int scene)
	{
		this.userId = userId;
		this.scene = scene;
	}

	public String userId = "";
	public int scene = 0;
}
