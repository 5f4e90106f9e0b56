/*
 * Asks for a page of followed TV items as a JCE struct. dataKey is required at tag 0. filterValue
 * and pageContext sit at tags 1 and 2; they are optional and are dropped from the stream when
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowTVRequest extends JceStruct {
	public String dataKey = "";
	public String filterValue = "";
	public String pageContext = "";

	public FollowTVRequest() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.dataKey = jceInputStream.readString(0, true);
		this.filterValue = jceInputStream.readString(1, false);
		this.pageContext = jceInputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.dataKey, 0);
		if (this.filterValue != null) {
			jceOutputStream.write(this.filterValue, 1);
		}
		// Each optional string has its own null guard, so any mix of null filterValue and
		// pageContext still serializes.
		if (this.pageContext != null) {
			jceOutputStream.write(this.pageContext, 2);
		}
	}

    public FollowTVRequest(String dataKey, String filterValue, String pageContext) {
        this.dataKey = dataKey;
        this.filterValue = filterValue;
        this.pageContext = pageContext;
    }
}
