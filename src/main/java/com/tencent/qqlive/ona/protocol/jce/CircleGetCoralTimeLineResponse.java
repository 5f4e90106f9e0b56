/*
 * Reply for a timeline page. It has an error code at required tag 0, then an optional list of feed
 * structs, a paging context, a has-next flag, a user struct, a summary struct and a reporting
 * string at tags 1 to 6. readFrom and writeTo handle the tags in the same ascending order, and the
 * static templates tell the reader which types to build for the nested data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetCoralTimeLineResponse extends JceStruct
{
	/**
	 * Holds one placeholder element only so the reader can tell the list's element type.
	 */
	public static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList<CirclePrimaryFeed>();
	
	static {
		CirclePrimaryFeed temp0 = new CirclePrimaryFeed();
		cache_feedList.add(temp0);
	}
	public static ActorInfo cache_userInfo = new ActorInfo();
	public static CoralSummaryInfo cache_coralSummaryInfo = new CoralSummaryInfo();

  	public int errCode = 0;
  	public ArrayList<CirclePrimaryFeed> feedList = null;
  	public String pageContext = "";
  	/**
  	 * Defaults to true, and readFrom passes in the current value when reading tag 3, so on a fresh
  	 * instance a response without that tag still reports a next page.
  	 */
  	public boolean hasNextPage = true;
  	public ActorInfo userInfo = null;
  	public CoralSummaryInfo coralSummaryInfo = null;
  	public String reportContext = "";

	public CircleGetCoralTimeLineResponse()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		this.errCode = jceInputStream.read(this.errCode, 0, true);
		this.feedList = (ArrayList<CirclePrimaryFeed>) jceInputStream.read(cache_feedList, 1, false);
		this.pageContext = jceInputStream.readString(2, false);
		this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
		this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 4, false);
		this.coralSummaryInfo = (CoralSummaryInfo) jceInputStream.read(cache_coralSummaryInfo, 5, false);
		this.reportContext = jceInputStream.readString(6, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		jceOutputStream.write(this.errCode, 0);
		if(this.feedList != null) {
			jceOutputStream.write(this.feedList, 1);
		}
		if(this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 2);
		}
		// hasNextPage is a primitive, so it is always written, unlike the optional object fields
		// around it.
		jceOutputStream.write(this.hasNextPage, 3);
		if(this.userInfo != null) {
			jceOutputStream.write(this.userInfo, 4);
		}
		if(this.coralSummaryInfo != null) {
			jceOutputStream.write(this.coralSummaryInfo, 5);
		}
		if(this.reportContext != null) {
			jceOutputStream.write(this.reportContext, 6);
		}
	}
    
	public CircleGetCoralTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext, boolean hasNextPage, ActorInfo userInfo, CoralSummaryInfo coralSummaryInfo, String reportContext)
	{
		this.errCode = errCode;
		this.feedList = feedList;
		this.pageContext = pageContext;
		this.hasNextPage = hasNextPage;
		this.userInfo = userInfo;
		this.coralSummaryInfo = coralSummaryInfo;
		this.reportContext = reportContext;
	}
}
