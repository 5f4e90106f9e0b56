/*
 * Holds a live actor news item as a JCE struct. It has an ActorInfo at required tag 0, four
 * optional strings at tags 1 to 4 and an optional Action at tag 5. readFrom and writeTo walk the
 * tags in the same order. writeTo skips null optional fields, but it writes actor with no null
 * check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONALiveActorNews extends JceStruct {
	
	/**
	 * Static templates that every instance shares. They are passed to read to name the struct
	 * types for tags 0 and 5.
	 */
	public static ActorInfo cache_actor = new ActorInfo();
	public static Action cache_action = new Action();
	
	// 主播信息
	public ActorInfo actor = null;
	// 新闻信息
	public String newsContent = "";
	// 新闻icon
	public String newsIcon = "";
	// 角标
	public String newsPoint = "";
	// 来源icon
	public String sorceIcon = "";
	// Action
	public Action action = null;
	
	public ONALiveActorNews() {
	}
	
	public void readFrom(JceInputStream jceInputStream) {
		// Tag 0 is read as required, so decoding fails if no actor is present. The later tags are
		// all optional.
		actor = (ActorInfo) jceInputStream.read(cache_actor, 0, true);
		newsContent = jceInputStream.readString(1, false);
		newsIcon = jceInputStream.readString(2, false);
		newsPoint = jceInputStream.readString(3, false);
		sorceIcon = jceInputStream.readString(4, false);
		action = (Action) jceInputStream.read(cache_action, 5, false);
	}
	
	public void writeTo(JceOutputStream jceOutputStream) {
		// No null check here, matching the required read of tag 0. Set actor before encoding.
		jceOutputStream.write(actor, 0);
		if (newsContent != null) {
			jceOutputStream.write(newsContent, 1);
		}
		if (newsIcon != null) {
			jceOutputStream.write(newsIcon, 2);
		}
		if (newsPoint != null) {
			jceOutputStream.write(newsPoint, 3);
		}
		if (sorceIcon != null) {
			jceOutputStream.write(sorceIcon, 4);
		}
		if (action != null) {
			jceOutputStream.write(action, 5);
		}
	}
	
	/**
	 * Stores each argument as given. A null optional argument means its tag is left out by
	 * writeTo.
	 */
	public ONALiveActorNews (ActorInfo actor, String newsContent, String newsIcon, String newsPoint, String sorceIcon, Action action) {
		this.actor = actor;
		this.newsContent = newsContent;
		this.newsIcon = newsIcon;
		this.newsPoint = newsPoint;
		this.sorceIcon = sorceIcon;
		this.action = action;
	}
	
}
