/*
 * Pairs omArticleId with omArticleTitle, and both tags, 0 and 1, may be absent when reading.
 * writeTo leaves out whichever field is null, so an instance with both fields null writes nothing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedOMInfo extends JceStruct {
	public String omArticleId;
	public String omArticleTitle;

	public FeedOMInfo() {
		this.omArticleId = "";
		this.omArticleTitle = "";
	}

	public void readFrom(JceInputStream jceinputstream) {
		this.omArticleId = jceinputstream.readString(0, false);
		this.omArticleTitle = jceinputstream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		// An empty string is still written; only null is skipped.
		if (omArticleId != null) {
			jceoutputstream.write(this.omArticleId, 0);
		}
		if (omArticleTitle != null) {
			jceoutputstream.write(this.omArticleTitle, 1);
		}
	}

	public FeedOMInfo(String omArticleId, String omArticleTitle) {
		this.omArticleId = omArticleId;
		this.omArticleTitle = omArticleTitle;
	}
}
