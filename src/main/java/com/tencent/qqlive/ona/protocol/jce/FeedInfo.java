/*
 * Describes one feed: feedId and feedType, the comment and like counts, the isLike byte and an
 * optional Action. Tags 0 and 1 are required when reading. writeTo emits every string and
 * primitive at tags 0 to 4 and adds tag 5 only when action is set, while cache_action gives the
 * decoder the Action type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedInfo extends JceStruct {
	public static Action cache_action;

	public FeedInfo() {
		this.feedId = "";
		this.feedType = 0;
		this.commentCount = 0;
		this.likeCount = 0;
		this.isLike = 0;
		this.action = null;
	}

	public String feedId;
	public int feedType;
	public int commentCount;
	public int likeCount;
	public byte isLike;
	public Action action;

	public void readFrom(JceInputStream jceinputstream) {
		this.feedId = jceinputstream.readString(0, true);
		this.feedType = jceinputstream.read(this.feedType, 1, true);
		// The counts fall back to their current values when tags 2 and 3 are absent, which is 0
		// after default construction.
		this.commentCount = jceinputstream.read(this.commentCount, 2, false);
		this.likeCount = jceinputstream.read(this.likeCount, 3, false);
		// isLike is a byte, so read picks the byte overload and keeps the field's current value
		// when tag 4 is missing.
		this.isLike = jceinputstream.read(this.isLike, 4, false);
		this.action = (Action) jceinputstream.read(cache_action, 5, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.feedId, 0);
		jceoutputstream.write(this.feedType, 1);
		jceoutputstream.write(this.commentCount, 2);
		jceoutputstream.write(this.likeCount, 3);
		jceoutputstream.write(this.isLike, 4);
		if (this.action != null) {
			jceoutputstream.write(this.action, 5);
		}
	}

	public FeedInfo(String feedId, int feedType, int commentCount, int likeCount, byte isLike, Action action) {
		this.feedId = feedId;
		this.feedType = feedType;
		this.commentCount = commentCount;
		this.likeCount = likeCount;
		this.isLike = isLike;
		this.action = action;
	}

	static {
		cache_action = new Action();
	}
}
