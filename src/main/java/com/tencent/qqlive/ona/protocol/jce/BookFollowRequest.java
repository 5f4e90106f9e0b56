/*
 * Request body that sends a list of target ids together with an operation type. It is encoded as
 * JCE tags 0 and 1, and both are required when decoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class BookFollowRequest extends JceStruct
{
	/**
	 * Its single empty-string element only tells the stream that tag 0 holds a list of strings.
	 * The static block adds it once, when the class loads.
	 */
	public static ArrayList<String> cache_targetIdList = new ArrayList<String>();
	static
	{
		cache_targetIdList.add("");
	}
	
	/**
	 * 目标id列表
	 */
	public ArrayList<String> targetIdList = null;
	
	/**
	 * 操作类型
	 */
	public int type = 0;

	public BookFollowRequest()
	{
	}

	public BookFollowRequest(ArrayList<String> targetIdList, int type)
	{
		this.targetIdList = targetIdList;
		this.type = type;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// Both tags are required, so decoding fails if either the list or the type is missing.
		targetIdList = (ArrayList<String>)jceInputStream.read(cache_targetIdList, 0, true);
		type = jceInputStream.read(type, 1, true);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(targetIdList, 0);
		jceOutputStream.write(type, 1);
	}

}
