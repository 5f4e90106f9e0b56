/*
 * Pairs a required structure type number (tag 0) with an optional byte payload (tag 1) in JCE
 * format. The payload is written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessHead extends JceStruct
{
	/**
	 * This one-element array is a type hint telling the stream to decode tag 1 as bytes.
	 */
	public static byte[] cache_head;
	
	static 
	{
		cache_head = new byte[1];
		cache_head[0] = 0;
	}
	
	/**
	 * 数据结构类型
	 */
	public int type = 0;
	
	/**
	 * 具体数据
	 */
	public byte[] head = null;

	public BusinessHead()
	{
	}

	public BusinessHead(int type, byte[] head)
	{
		this.type = type;
		this.head = head;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		type = jceInputStream.read(type, 0, true);
		// When tag 1 is absent, the stream returns the value passed in rather than a decoded
		// array.
		head = jceInputStream.read(cache_head, 1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(type, 0);
		if (head != null) 
		{
			jceOutputStream.write(head, 1);
		}
	}

}
