/*
 * Records reading progress for one target: a required target id, an optional chapter and page
 * position, a list of per-chapter read records and an update time. These use JCE tags 0 to 4.
 * Nested BookChapterReadInfo structs are decoded through the shared list prototype and serialized
 * through their own readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class BookHistoryInfo extends JceStruct
{
	/**
	 * Holds one default BookChapterReadInfo so the stream knows that the list under tag 3 contains
	 * that struct type.
	 */
	public static ArrayList<BookChapterReadInfo> cache_chapterReadInfo = new ArrayList<BookChapterReadInfo>();
	static
	{
		BookChapterReadInfo tmp = new BookChapterReadInfo();
		cache_chapterReadInfo.add(tmp);
	}
	
	/**
	 * 目标id
	 */
	public String targetId = "";
	
	/**
	 * 章节id
	 */
	public String chapterId = "";
	
	/**
	 * 页索引
	 */
	public String pageIndex = "";
	
	/**
	 * Holds the per-chapter read records under tag 3. When it is null, writeTo leaves the tag out.
	 */
	public ArrayList<BookChapterReadInfo> chapterReadInfo = null;
	
	/**
	 * 更新时间
	 */
	public long updatetime = 0L;

	public BookHistoryInfo()
	{
	}

	public BookHistoryInfo(String targetId, String chapterId, String pageIndex, ArrayList<BookChapterReadInfo> chapterReadInfo, long updatetime)
	{
		this.targetId = targetId;
		this.chapterId = chapterId;
		this.pageIndex = pageIndex;
		this.chapterReadInfo = chapterReadInfo;
		this.updatetime = updatetime;
	}

	public void readFrom(JceInputStream jceInputStream)
	{
		// targetId is the only required tag. The remaining four may be absent, in which case they
		// keep their passed-in defaults.
		targetId = jceInputStream.readString(0, true);
		chapterId = jceInputStream.readString(1, false);
		pageIndex = jceInputStream.readString(2, false);
		chapterReadInfo = (ArrayList<BookChapterReadInfo>)jceInputStream.read(cache_chapterReadInfo, 3, false);
		updatetime = jceInputStream.read(updatetime, 4, false);
	}

	public void writeTo(JceOutputStream jceOutputStream)
	{
		// targetId is written without a null check because tag 0 is required on read. The optional
		// strings and the list are written only when non-null.
		jceOutputStream.write(targetId, 0);
		if (chapterId != null) 
		{
			jceOutputStream.write(chapterId, 1);
		}
		if (pageIndex != null) 
		{
			jceOutputStream.write(pageIndex, 2);
		}
		if (chapterReadInfo != null) 
		{
			jceOutputStream.write(chapterReadInfo, 3);
		}
		// The long is always written, so tag 4 is present even when its value is 0.
		jceOutputStream.write(updatetime, 4);
	}

}
