/*
 * Pairs a chapter id with a reading-time length as a JCE struct. chapterId (tag 0) is required on
 * read, and timeInterval (tag 1) is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BookChapterReadInfo extends JceStruct
{
	
	/**
	 * 章节id
	 */
	public String chapterId = "";
	
	/**
	 * 阅读时间长
	 */
	public long timeInterval = 0L;

	public BookChapterReadInfo()
	{
	}

	public BookChapterReadInfo(String chapterId, long timeInterval)
	{
		this.chapterId = chapterId;
		this.timeInterval = timeInterval;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		chapterId = jceInputStream.readString(0, true);
		// If tag 1 is absent, timeInterval keeps its current value, which is 0 on a fresh
		// instance.
		timeInterval = jceInputStream.read(timeInterval, 1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// chapterId is written without a null check, matching its required status on read.
		jceOutputStream.write(chapterId, 0);
		jceOutputStream.write(timeInterval, 1);
	}

}
