/*
 * Carries a request for one feed's detail page as a tagged struct. readFrom and writeTo must agree
 * on the tag numbers (0 for dataKey, 1 for pageContext, 2 for reportData) so that a struct written
 * by one side decodes on the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedDetailRequest extends JceStruct {
	public FeedDetailRequest() {
		this.dataKey = "";
		this.pageContext = "";
		this.reportData = "";
	}
	
	public String dataKey;
	public String pageContext;
	public String reportData;

	public void readFrom(JceInputStream jceinputstream) {
		this.dataKey = jceinputstream.readString(0, true);
		this.pageContext = jceinputstream.readString(1, false);
		this.reportData = jceinputstream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.dataKey, 0);
		// Tags 1 and 2 are optional, so a null value is simply left out of the stream, and
		// readFrom reads both as not required.
		if(pageContext != null) {
			jceoutputstream.write(this.pageContext, 1);
		}
		if(reportData != null) {
			jceoutputstream.write(this.reportData, 2);
		}
	}

	public FeedDetailRequest(String dataKey, String pageContext, String reportData) {
		this.dataKey = dataKey;
		this.pageContext = pageContext;
		this.reportData = reportData;
	}
}
