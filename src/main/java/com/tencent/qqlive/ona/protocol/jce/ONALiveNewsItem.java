/*
 * Holds a live news item as a JCE struct. It has a required content string at tag 0, optional
 * strings at tags 1 to 4, and an optional Action and Poster at tags 5 and 6. writeTo writes tag 0
 * unconditionally and each later field only when non-null, in the same tag order that readFrom
 * reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveNewsItem extends JceStruct {
	
	/**
	 * Static templates that every instance shares. They are passed to read to name the struct
	 * types for tags 5 and 6.
	 */
	public static Action cache_action = new Action();
	public static Poster cache_poster = new Poster();
	
	// 新闻信息
	public String newsContent = "";
	// 新闻icon
	public String newsIcon = "";
	// 角标
	public String newsPoint = "";
	// 新闻标题
	public String title = "";
	// 来源icon
	public String sorceIcon = "";
	// Action
	public Action action = null;
	// poster
	public Poster poster = null;
	
	
	public ONALiveNewsItem() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		// Only tag 0 is required. The later reads accept a missing tag.
		newsContent = jceInputStream.readString(0, true);
		newsIcon = jceInputStream.readString(1, false);
		newsPoint = jceInputStream.readString(2, false);
		title = jceInputStream.readString(3, false);
		sorceIcon = jceInputStream.readString(4, false);
		action = (Action) jceInputStream.read(cache_action, 5, false);
		poster = (Poster) jceInputStream.read(cache_poster, 6, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		// Written without a null check, mirroring the required read, so newsContent must be
		// non-null before encoding.
		jceOutputStream.write(newsContent, 0);
		if (newsIcon != null) {
			jceOutputStream.write(newsIcon, 1);
		}
		if (newsPoint != null) {
			jceOutputStream.write(newsPoint, 2);
		}
		if (title != null) {
			jceOutputStream.write(title, 3);
		}
		if (sorceIcon != null) {
			jceOutputStream.write(sorceIcon, 4);
		}
		if (action != null) {
			jceOutputStream.write(action, 5);
		}
		if (poster != null) {
			jceOutputStream.write(poster, 6);
		}
	}
	
	/**
	 * The parameters follow the tag order from 0 to 6. A null optional argument leaves its tag out
	 * of writeTo.
	 */
	public ONALiveNewsItem (String newsContent, String newsIcon, String newsPoint, String title, String sorceIcon, Action action, Poster poster) {
		this.newsContent = newsContent;
		this.newsIcon = newsIcon;
		this.newsPoint = newsPoint;
		this.title = title;
		this.sorceIcon = sorceIcon;
		this.action = action;
		this.poster = poster;
	}
	
}
