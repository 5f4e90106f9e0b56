/*
 * Carries the answer to a video tag request as a JCE struct: a required error code at tag 0 and an
 * optional string payload at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 返回的视频标签信息
 */
public final class VideoTagResponse extends JceStruct
{
	public int errCode;

	public String tagJson;

	public VideoTagResponse()
	{
		this.errCode = 0;
		this.tagJson = "";
	}

	public VideoTagResponse(int errCode, String tagJson)
	{
		this.errCode = 0;
		this.tagJson = "";
		this.errCode = errCode;
		this.tagJson = tagJson;
	}

	/**
	 * A stream without tag 0 fails the read, while tag 1 may be missing.
	 */
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.tagJson = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		// A null tagJson leaves tag 1 off the wire entirely.
		if (this.tagJson != null)
		{
			jceOutputStream.write(this.tagJson, 1);
		}
	}
}
