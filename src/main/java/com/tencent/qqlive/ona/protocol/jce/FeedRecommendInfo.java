/*
 * Holds prefixStr, suffixStr and a list of TextAction at tags 0 to 2. All three tags are optional
 * on read and are omitted on write when null. cache_recommendList carries one default TextAction
 * so the decoder knows the list element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedRecommendInfo extends JceStruct {
	public static ArrayList<TextAction> cache_recommendList;

	public FeedRecommendInfo() {
		this.prefixStr = "";
		this.suffixStr = "";
		this.recommendList = null;
	}

	public String prefixStr;
	public String suffixStr;
	public ArrayList<TextAction> recommendList;

	public void readFrom(JceInputStream jceinputstream) {
		this.prefixStr = jceinputstream.readString(0, false);
		this.suffixStr = jceinputstream.readString(1, false);
		this.recommendList = (ArrayList<TextAction>) jceinputstream
				.read(cache_recommendList, 2, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (prefixStr != null) {
			jceoutputstream.write(this.prefixStr, 0);
		}
		if (suffixStr != null) {
			jceoutputstream.write(this.suffixStr, 1);
		}
		// A non-null empty list is still written at tag 2; only null omits it.
		if (recommendList != null) {
			jceoutputstream.write(this.recommendList, 2);
		}
	}

	public FeedRecommendInfo(String prefixStr, String suffixStr,
			ArrayList<TextAction> recommendList) {
		this.prefixStr = prefixStr;
		this.suffixStr = suffixStr;
		this.recommendList = recommendList;
	}

	static {
		cache_recommendList = new ArrayList<TextAction>();
		cache_recommendList.add(new TextAction());
	}
}
