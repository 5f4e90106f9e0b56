/*
 * Answers an operation list request with errCode at required tag 0 and an optional list of
 * FeedDetailOperator at tag 1. writeTo skips the list when it is null. The static
 * cache_operationList holds one default operator so the decoder knows the element type, and it is
 * shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedOperationListResponse extends JceStruct {
	public FeedOperationListResponse() {
		this.errCode = 0;
		this.operationList = null;
	}

	public int errCode;
	public ArrayList<FeedDetailOperator> operationList;

	public void readFrom(JceInputStream jceinputstream) {
		this.errCode = jceinputstream.read(this.errCode, 0, true);
		this.operationList = (ArrayList<FeedDetailOperator>) jceinputstream.read(cache_operationList, 1, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.errCode, 0);
		// A non-null empty list is still written at tag 1; only null omits it.
		if (this.operationList != null) {
			jceoutputstream.write(this.operationList, 1);
		}
	}

	public FeedOperationListResponse(int errCode, ArrayList<FeedDetailOperator> operationList) {
		this.errCode = errCode;
		this.operationList = operationList;
	}

	public static ArrayList<FeedDetailOperator> cache_operationList;

	static {
		cache_operationList = new ArrayList<FeedDetailOperator>();
		cache_operationList.add(new FeedDetailOperator());
	}
}
