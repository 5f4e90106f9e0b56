/*
 * Assigns a bucket number plus an optional extra string, under JCE tags 0 and 1. The bucket number
 * is required on read, and the extra string is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BucketConfig extends JceStruct
{
	
	/**
	 * 桶号
	 */
	public int bucketId = 0;
	
	/**
	 * 扩展信息
	 */
	public String extra = "";

	public BucketConfig()
	{
	}

	public BucketConfig(int bucketId, String extra)
	{
		this.bucketId = bucketId;
		this.extra = extra;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// Decoding fails if tag 0 is missing. Tag 1 is optional.
		bucketId = jceInputStream.read(bucketId, 0, true);
		extra = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(bucketId, 0);
		if (extra != null) 
		{
			jceOutputStream.write(extra, 1);
		}
	}

}
