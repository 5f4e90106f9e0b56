/*
 * Carries dataKey, senderId and isPrimaryFeed at tags 0 to 2 for an operation list request. Both
 * strings are read as required and written with no null check, and the flag is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedOperationListRequest extends JceStruct {
	public FeedOperationListRequest() {
		this.dataKey = "";
		this.senderId = "";
		this.isPrimaryFeed = true;
	}
	
	public String dataKey;
	public String senderId;
	public boolean isPrimaryFeed;
	
	public void readFrom(JceInputStream jceinputstream) {
		this.dataKey = jceinputstream.readString(0, true);
		this.senderId = jceinputstream.readString(1, true);
		// isPrimaryFeed falls back to its current value when tag 2 is absent, which is true after
		// default construction.
		this.isPrimaryFeed = jceinputstream.read(isPrimaryFeed, 2, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.dataKey, 0);
		jceoutputstream.write(this.senderId, 1);
		jceoutputstream.write(isPrimaryFeed, 2); 
	}

	public FeedOperationListRequest(String dataKey, String senderId, boolean isPrimaryFeed) {
		this.dataKey = dataKey;
		this.senderId = senderId;
		this.isPrimaryFeed = isPrimaryFeed;
	}
}
