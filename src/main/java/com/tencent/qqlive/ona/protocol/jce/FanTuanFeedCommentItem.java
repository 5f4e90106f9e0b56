/*
 * Describes one comment in a feed thread: ids linking it to its feed, fan group and parent, its
 * text, author, floor and publish time, plus optional counters, a sequence string and attached
 * photo and video lists. readFrom requires tags 0–7, so a stream missing any of them fails to
 * decode, while tags 8–12 may be absent. writeTo emits tags 0–7 always and tags 8–12 only when
 * non-null, so a null optional field round-trips as a missing tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final  class FanTuanFeedCommentItem extends JceStruct
{

	public FanTuanFeedCommentItem()
	{
		commentId = "";
		feedId = "";
		fanTuanId = "";
		parentId = "";
		content = "";
		userInfo = null;
		floor = 0;
		pubTime = 0L;
		commentNum = "";
		upNum = "";
		seq = "";
		photos = null;
		videos = null;
	}

	public FanTuanFeedCommentItem(String commentId, String feedId, String fanTuanId, String parentId, String content, ActorInfo userInfo, int floor, long pubTime, String commentNum, String upNum, String seq, ArrayList<CommonDownloadImageData> photos, ArrayList<CommonVideoData> videos)
	{
		this.commentId = "";
		this.feedId = "";
		this.fanTuanId = "";
		this.parentId = "";
		this.content = "";
		this.userInfo = null;
		this.floor = 0;
		this.pubTime = 0L;
		this.commentNum = "";
		this.upNum = "";
		this.seq = "";
		this.photos = null;
		this.videos = null;
		this.commentId = commentId;
		this.feedId = feedId;
		this.fanTuanId = fanTuanId;
		this.parentId = parentId;
		this.content = content;
		this.userInfo = userInfo;
		this.floor = floor;
		this.pubTime = pubTime;
		this.commentNum = commentNum;
		this.upNum = upNum;
		this.seq = seq;
		this.photos = photos;
		this.videos = videos;
	}

	public void readFrom(JceInputStream jceinputstream)
	{
		commentId = jceinputstream.readString(0, true);
		feedId = jceinputstream.readString(1, true);
		fanTuanId = jceinputstream.readString(2, true);
		parentId = jceinputstream.readString(3, true);
		content = jceinputstream.readString(4, true);
		// userInfo is a required nested struct decoded with cache_userInfo as its type template;
		// writeTo writes it with no null check, so it must be set before serializing.
		userInfo = (ActorInfo)jceinputstream.read(cache_userInfo, 5, true);
		// Passing the current field value tells the reader the expected type (int for floor, long
		// for pubTime) as well as the fallback.
		floor = jceinputstream.read(floor, 6, true);
		pubTime = jceinputstream.read(pubTime, 7, true);
		commentNum = jceinputstream.readString(8, false);
		upNum = jceinputstream.readString(9, false);
		seq = jceinputstream.readString(10, false);
		// The raw ArrayList casts depend on cache_photos and cache_videos each holding one
		// element, which tells the reader the element type of each list.
		photos = (ArrayList)jceinputstream.read(cache_photos, 11, false);
		videos = (ArrayList)jceinputstream.read(cache_videos, 12, false);
	}

	public void writeTo(JceOutputStream jceoutputstream)
	{
		jceoutputstream.write(commentId, 0);
		jceoutputstream.write(feedId, 1);
		jceoutputstream.write(fanTuanId, 2);
		jceoutputstream.write(parentId, 3);
		jceoutputstream.write(content, 4);
		jceoutputstream.write(userInfo, 5);
		jceoutputstream.write(floor, 6);
		jceoutputstream.write(pubTime, 7);
		// The counters are strings, not ints, and are left out of the stream when null rather than
		// written as empty.
		if(commentNum != null)
			jceoutputstream.write(commentNum, 8);
		if(upNum != null)
			jceoutputstream.write(upNum, 9);
		if(seq != null)
			jceoutputstream.write(seq, 10);
		if(photos != null)
			jceoutputstream.write(photos, 11);
		if(videos != null)
			jceoutputstream.write(videos, 12);
	}

	public String commentId;
	public String feedId;
	public String fanTuanId;
	public String parentId;
	public String content;
	public ActorInfo userInfo;
	public int floor;
	public long pubTime;
	public String commentNum;
	public String upNum;
	public String seq;
	public ArrayList<CommonDownloadImageData> photos;
	public ArrayList<CommonVideoData> videos;
	/**
	 * Static templates shared by all instances and built once in the static block below; the shown
	 * code only passes them to the reader.
	 */
	public static ActorInfo cache_userInfo;
	public static ArrayList<CommonDownloadImageData> cache_photos;
	public static ArrayList<CommonVideoData> cache_videos;

	static 
	{
		cache_userInfo = new ActorInfo();
		cache_photos = new ArrayList<>();
		// A single placeholder element gives the reader the list's element type for tag 11; the
		// same is done for videos at tag 12.
		CommonDownloadImageData imageData = new CommonDownloadImageData();
		cache_photos.add(imageData);
		cache_videos = new ArrayList<>();
		CommonVideoData videoData = new CommonVideoData();
		cache_videos.add(videoData);
	}
}
