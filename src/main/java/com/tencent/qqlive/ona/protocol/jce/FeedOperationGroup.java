package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Wraps one list of FeedDetailOperator at tag 0. The static cache_operationList holds a single
 * default operator so the decoder knows the element type. writeTo leaves the tag out when the list
 * is null, and readFrom does not require it.
 */
public final class FeedOperationGroup extends JceStruct {
	public static ArrayList<FeedDetailOperator> cache_operationList;

	public FeedOperationGroup() {
		this.operationList = null;
	}

	public ArrayList<FeedDetailOperator> operationList;

	public void readFrom(JceInputStream jceinputstream) {
		this.operationList = (ArrayList<FeedDetailOperator>) jceinputstream
				.read(cache_operationList, 0, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (operationList != null) {
			jceoutputstream.write(this.operationList, 0);
		}
	}

	public FeedOperationGroup(ArrayList<FeedDetailOperator> operationList) {
		this.operationList = operationList;
	}

	static {
		// The sample list is built once when the class loads and is shared by all instances.
		cache_operationList = new ArrayList<FeedDetailOperator>();
		cache_operationList.add(new FeedDetailOperator());
	}
}
