/*
 * Carries a video list request keyed by cid at required tag 0, plus the optional strings
 * recommendVid, historyVid, lid and pageContext at tags 1 to 4 and the isLoadAllData flag at tag
 * 5. readFrom and writeTo use this same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailVideoListRequest extends JceStruct {
	public FeedDetailVideoListRequest() {
		this.cid = "";
		this.recommendVid = "";
		this.historyVid = "";
		this.lid = "";
		this.pageContext = "";
		this.isLoadAllData = false;
	}

	public String cid;
	public String recommendVid;
	public String historyVid;
	public String lid;
	public String pageContext;
	public boolean isLoadAllData;

	public void readFrom(JceInputStream jceinputstream) {
		this.cid = jceinputstream.readString(0, true);
		this.recommendVid = jceinputstream.readString(1, false);
		this.historyVid = jceinputstream.readString(2, false);
		this.lid = jceinputstream.readString(3, false);
		this.pageContext = jceinputstream.readString(4, false); 
		// isLoadAllData passes its current value as the fallback, so a missing tag 5 leaves it
		// false after default construction.
		this.isLoadAllData = jceinputstream.read(isLoadAllData, 5, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.cid, 0);
		// Strings at tags 1 to 4 are skipped when null, so the peer sees them as absent rather
		// than empty. An empty string is still written.
		if(this.recommendVid != null) {
		    jceoutputstream.write(this.recommendVid, 1);
		}
		if(this.historyVid != null) {
		    jceoutputstream.write(this.historyVid, 2);
		}
		if(this.lid != null) {
		    jceoutputstream.write(this.lid, 3);
		}
		if(this.pageContext != null) {
		    jceoutputstream.write(this.pageContext, 4);
		}
		// The flag is a primitive and is always written.
		jceoutputstream.write(this.isLoadAllData, 5);
	}

	public FeedDetailVideoListRequest(String cid, String recommendVid, String historyVid, String lid, String pageContext, boolean isLoadAllData) {
		this.cid = cid;
		this.recommendVid = recommendVid;
		this.historyVid = historyVid;
		this.lid = lid;
		this.pageContext = pageContext;
		this.isLoadAllData = isLoadAllData;
	}
}
