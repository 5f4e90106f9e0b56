/*
 * Models one comment entry with twenty fields under JCE tags 0 to 19. readFrom decodes each tag in
 * ascending order into the matching field, and writeTo emits them in the same order, so a field's
 * tag number must match in both methods. Tags 0 to 3 are required and the rest are optional, and
 * optional object fields are skipped on write when they are null. The static cache_ fields act as
 * shared type templates for the nested structs, the image list and the string map.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CircleCommentFeed extends JceStruct
{
	public static ActorInfo cache_userInfo = new ActorInfo();
	public static ActorInfo cache_parentUserInfo = new ActorInfo();
	/**
	 * Seeded with one element in the static block below so that decoding knows the list holds
	 * CircleMsgImageUrl items.
	 */
	public static ArrayList<CircleMsgImageUrl> cache_photos = new ArrayList<CircleMsgImageUrl>();
	
	static {
		CircleMsgImageUrl temp0 = new CircleMsgImageUrl();
		cache_photos.add(temp0);
	}
	public static Action cache_action = new Action();
	/**
	 * Filled with one placeholder key and value only to tell the reader the map's String key and
	 * value types.
	 */
	public static Map<String, String> cache_extraInfo;
	static {
		cache_extraInfo = new HashMap<String, String>();
		String tempKey0 = "";
		String tempValue0 = "";
		cache_extraInfo.put(tempKey0, tempValue0);
	}
	public static ApolloVoiceData cache_voiceData = new ApolloVoiceData();

  	public String feedId = "";
  	public String content = "";
  	public long time = 0;
  	public ActorInfo userInfo = null;
  	public ActorInfo parentUserInfo = null;
  	public String parentCommentId = "";
  	public String seq = "";
  	public String dataKey = "";
  	public long commentCount = 0;
  	public long likeCount = 0;
  	public ArrayList<CircleMsgImageUrl> photos = null;
  	public Action action = null;
  	public boolean isLike = false;
  	public int displayLevel = 0;
  	public int additionalStyle = 0;
  	public boolean hasMoreComments = false;
  	public String reportKey = "";
  	public String reportParams = "";
  	public Map<String, String> extraInfo = null;
  	public ApolloVoiceData voiceData = null;

	public CircleCommentFeed()
	{
	}
	
	public void readFrom(JceInputStream jceInputStream)
	{
		// Tags 0 to 3 are required, so a stream missing any of them makes the read fail instead of
		// leaving the defaults in place.
		this.feedId = jceInputStream.readString(0, true);
		this.content = jceInputStream.readString(1, true);
		this.time = jceInputStream.read(this.time, 2, true);
		this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 3, true);
		this.parentUserInfo = (ActorInfo) jceInputStream.read(cache_parentUserInfo, 4, false);
		this.parentCommentId = jceInputStream.readString(5, false);
		this.seq = jceInputStream.readString(6, false);
		this.dataKey = jceInputStream.readString(7, false);
		// Primitive reads pass in the current field value, which comes back unchanged when an
		// optional tag is absent. For example, a stream without tag 8 leaves commentCount at 0 on
		// a fresh instance.
		this.commentCount = jceInputStream.read(this.commentCount, 8, false);
		this.likeCount = jceInputStream.read(this.likeCount, 9, false);
		this.photos = (ArrayList<CircleMsgImageUrl>) jceInputStream.read(cache_photos, 10, false);
		this.action = (Action) jceInputStream.read(cache_action, 11, false);
		this.isLike = jceInputStream.read(this.isLike, 12, false);
		this.displayLevel = jceInputStream.read(this.displayLevel, 13, false);
		this.additionalStyle = jceInputStream.read(this.additionalStyle, 14, false);
		this.hasMoreComments = jceInputStream.read(this.hasMoreComments, 15, false);
		this.reportKey = jceInputStream.readString(16, false);
		this.reportParams = jceInputStream.readString(17, false);
		// extraInfo decodes into a String-to-String map, with cache_extraInfo serving as the type
		// template.
		this.extraInfo = (Map<String, String>) jceInputStream.read(cache_extraInfo, 18, false);
		this.voiceData = (ApolloVoiceData) jceInputStream.read(cache_voiceData, 19, false);
	}
  	
	public void writeTo(JceOutputStream jceOutputStream)
	{
		// Required fields are written with no null check, so feedId, content and userInfo must be
		// set before encoding.
		jceOutputStream.write(this.feedId, 0);
		jceOutputStream.write(this.content, 1);
		jceOutputStream.write(this.time, 2);
		jceOutputStream.write(this.userInfo, 3);
		if(this.parentUserInfo != null) {
			jceOutputStream.write(this.parentUserInfo, 4);
		}
		if(this.parentCommentId != null) {
			jceOutputStream.write(this.parentCommentId, 5);
		}
		if(this.seq != null) {
			jceOutputStream.write(this.seq, 6);
		}
		if(this.dataKey != null) {
			jceOutputStream.write(this.dataKey, 7);
		}
		// Primitive fields such as the counts and flags are always written, even when they hold
		// their defaults, because they cannot be null.
		jceOutputStream.write(this.commentCount, 8);
		jceOutputStream.write(this.likeCount, 9);
		if(this.photos != null) {
			jceOutputStream.write(this.photos, 10);
		}
		if(this.action != null) {
			jceOutputStream.write(this.action, 11);
		}
		jceOutputStream.write(this.isLike, 12);
		jceOutputStream.write(this.displayLevel, 13);
		jceOutputStream.write(this.additionalStyle, 14);
		jceOutputStream.write(this.hasMoreComments, 15);
		if(this.reportKey != null) {
			jceOutputStream.write(this.reportKey, 16);
		}
		if(this.reportParams != null) {
			jceOutputStream.write(this.reportParams, 17);
		}
		if(this.extraInfo != null) {
			jceOutputStream.write(this.extraInfo, 18);
		}
		if(this.voiceData != null) {
			jceOutputStream.write(this.voiceData, 19);
		}
	}
    
	/**
	 * Assigns every field directly in tag order. References are stored as given, so later changes
	 * to a passed list, map or struct show up in this feed.
	 */
	public CircleCommentFeed(String feedId, String content, long time, ActorInfo userInfo, ActorInfo parentUserInfo, String parentCommentId, String seq, String dataKey, long commentCount, long likeCount, ArrayList<CircleMsgImageUrl> photos, Action action, boolean isLike, int displayLevel, int additionalStyle, boolean hasMoreComments, String reportKey, String reportParams, Map<String, String> extraInfo, ApolloVoiceData voiceData)
	{
		this.feedId = feedId;
		this.content = content;
		this.time = time;
		this.userInfo = userInfo;
		this.parentUserInfo = parentUserInfo;
		this.parentCommentId = parentCommentId;
		this.seq = seq;
		this.dataKey = dataKey;
		this.commentCount = commentCount;
		this.likeCount = likeCount;
		this.photos = photos;
		this.action = action;
		this.isLike = isLike;
		this.displayLevel = displayLevel;
		this.additionalStyle = additionalStyle;
		this.hasMoreComments = hasMoreComments;
		this.reportKey = reportKey;
		this.reportParams = reportParams;
		this.extraInfo = extraInfo;
		this.voiceData = voiceData;
	}
}
