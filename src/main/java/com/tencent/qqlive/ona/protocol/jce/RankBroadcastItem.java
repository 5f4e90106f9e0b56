/*
 * Carries one ranking broadcast entry in the JCE wire format: an actor, that actor's rank info,
 * optional border colour strings, two report strings and an action bar. writeTo emits the fields
 * under tags 0 to 5, and readFrom decodes the same tags in the same ascending order, so any change
 * to one method must be matched in the other. The static cache_ fields are class-wide templates
 * that tell the decoder which type to build for each struct or list tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RankBroadcastItem extends JceStruct
{
	public static ActorInfo cache_actor = new ActorInfo();
	public static DokiRankInfo cache_rankInfo = new DokiRankInfo();
	/**
	 * Filled in the static block with one empty string, so the list decoder can tell that tag 2
	 * holds strings.
	 */
	public static ArrayList<String> cache_actorBorderColors;
	public static ActionBarInfo cache_actionBar;
	public ActorInfo actor = null;
	public DokiRankInfo rankInfo = null;
	public ArrayList<String> actorBorderColors = null;
	public String reportKey = "";
	public String reportParams = "";
	public ActionBarInfo actionBar = null;
	
	static
	{
		cache_actorBorderColors = new ArrayList<String>();
		cache_actorBorderColors.add("");
		cache_actionBar = new ActionBarInfo();
	}
	
	@Override
	public void readFrom(JceInputStream jceInputStream)
	{
		// Tags 0 and 1 are required, so decoding fails if either is missing rather than leaving
		// the field null.
		this.actor = (ActorInfo)jceInputStream.read(cache_actor, 0, true);
		this.rankInfo = (DokiRankInfo)jceInputStream.read(cache_rankInfo, 1, true);
		// Tags 2 to 5 are optional, so an older or shorter stream still decodes.
		this.actorBorderColors = ((ArrayList<String>)jceInputStream.read(cache_actorBorderColors, 2, false));
		this.reportKey = jceInputStream.readString(3, false);
		this.reportParams = jceInputStream.readString(4, false);
		this.actionBar = ((ActionBarInfo)jceInputStream.read(cache_actionBar, 5, false));
	}
	
	@Override
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// actor and rankInfo are written with no null check, unlike tags 2 to 5, and the
		// no-argument constructor leaves both null, so both must be assigned before writeTo.
		jceOutputStream.write(this.actor, 0);
		jceOutputStream.write(this.rankInfo, 1);
		if (this.actorBorderColors != null) {
			jceOutputStream.write(this.actorBorderColors, 2);
		}
		if (this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 3);
		}
		if (this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 4);
		}
		if (this.actionBar != null) {
			jceOutputStream.write(this.actionBar, 5);
		}
	}
	
	public RankBroadcastItem() {}
	
	public RankBroadcastItem(ActorInfo actor, DokiRankInfo rankInfo, ArrayList<String> actorBorderColors, String reportKey, String reportParams, ActionBarInfo actionBar)
	{
		this.actor = actor;
		this.rankInfo = rankInfo;
		this.actorBorderColors = actorBorderColors;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.actionBar = actionBar;
	}
}
