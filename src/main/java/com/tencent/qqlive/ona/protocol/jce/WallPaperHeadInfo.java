/*
 * Header for a wallpaper page: a type code, an actor's info, a background image and colour, start
 * and end title colours, an introduction and an action bar, at tags 0 to 7. headerType and
 * actorInfo are required on read and written unconditionally. The five strings and actionBar are
 * optional and skipped when null. Both nested structs decode through shared static templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WallPaperHeadInfo extends JceStruct
{
	public static ActorInfo cache_actorInfo = new ActorInfo();
	public static ActionBarInfo cache_actionBar = new ActionBarInfo();

	public WallPaperHeadInfo()
	{
		this.headerType = 0;
		this.actorInfo = null;
		this.bgImageUrl = "";
		this.bgColor = "";
		this.titleColorStart = "";
		this.titleColorEnd = "";
		this.introduction = "";
		this.actionBar = null;
	}
	/**
	 * Starts from the no-arg defaults, where actorInfo is null, then assigns the arguments.
	 * writeTo has no null check on actorInfo, so callers supply it here or set the field before
	 * writing.
	 */
	public WallPaperHeadInfo(int headerType, ActorInfo actorInfo, String bgImageUrl, String bgColor, String titleColorStart, String titleColorEnd, String introduction, ActionBarInfo actionBar)
	{
		this.headerType = 0;
		this.actorInfo = null;
		this.bgImageUrl = "";
		this.bgColor = "";
		this.titleColorStart = "";
		this.titleColorEnd = "";
		this.introduction = "";
		this.actionBar = null;
		this.headerType = headerType;
		this.actorInfo = actorInfo;
		this.bgImageUrl = bgImageUrl;
		this.bgColor = bgColor;
		this.titleColorStart = titleColorStart;
		this.titleColorEnd = titleColorEnd;
		this.introduction = introduction;
		this.actionBar = actionBar;
	}

	@Override
	public void readFrom(JceInputStream stream)
	{
		// Tags 0 and 1 carry the required flag, so both the type and the actor block are expected
		// in every encoded header.
		this.headerType = stream.read(this.headerType, 0, true);
		this.actorInfo = (ActorInfo)stream.read(cache_actorInfo, 1, true);
		this.bgImageUrl = stream.readString(2, false);
		this.bgColor = stream.readString(3, false);
		this.titleColorStart = stream.readString(4, false);
		this.titleColorEnd = stream.readString(5, false);
		this.introduction = stream.readString(6, false);
		this.actionBar = (ActionBarInfo)stream.read(cache_actionBar, 7, false);
	}

	@Override
	public void writeTo(JceOutputStream stream)
	{
		stream.write(this.headerType, 0);
		stream.write(this.actorInfo, 1);
		if (this.bgImageUrl != null) {
			stream.write(this.bgImageUrl, 2);
		}

		if (this.bgColor != null) {
			stream.write(this.bgColor, 3);
		}

		if (this.titleColorStart != null) {
			stream.write(this.titleColorStart, 4);
		}

		if (this.titleColorEnd != null) {
			stream.write(this.titleColorEnd, 5);
		}

		if (this.introduction != null) {
			stream.write(this.introduction, 6);
		}

		if (this.actionBar != null) {
			stream.write(this.actionBar, 7);
		}

	}
	public int headerType;
	public ActorInfo actorInfo;
	public String bgImageUrl;
	public String bgColor;
	public String titleColorStart;
	public String titleColorEnd;
	public String introduction;
	public ActionBarInfo actionBar;
}
