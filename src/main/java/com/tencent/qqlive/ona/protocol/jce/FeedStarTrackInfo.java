/*
 * Groups a DokiBaseLiteInfo, title and subTitle strings, a TextAction rightAction and a
 * reportEventId at tags 0 to 4. Every tag is optional: readFrom requires none, and writeTo writes
 * each field only when it is non-null. A default instance therefore writes its three empty strings
 * and nothing else. The two static cache_ objects give the decoder the struct types for tags 0 and
 * 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedStarTrackInfo extends JceStruct {
	public static DokiBaseLiteInfo cache_dokiInfo;
	public static TextAction cache_rightAction;

	public DokiBaseLiteInfo dokiInfo;
	public String title;
	public String subTitle;
	public TextAction rightAction;
	public String reportEventId;
	
	public FeedStarTrackInfo() {
		this.dokiInfo = null;
		this.title = "";
		this.subTitle = "";
		this.rightAction = null;
		this.reportEventId = "";
	}

	public void readFrom(JceInputStream jceinputstream) {
		// The cache_ samples are shared by all instances and only tell read which struct to decode
		// at tags 0 and 3.
		this.dokiInfo = (DokiBaseLiteInfo) jceinputstream.read(cache_dokiInfo, 0, false);
		this.title = jceinputstream.readString(1, false);
		this.subTitle = jceinputstream.readString(2, false);
		this.rightAction = (TextAction) jceinputstream.read(cache_rightAction, 3, false);
		this.reportEventId = jceinputstream.readString(4, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		if (this.dokiInfo != null) {
			jceoutputstream.write(this.dokiInfo, 0);
		}

		if (this.title != null) {
			jceoutputstream.write(this.title, 1);
		}

		if (this.subTitle != null) {
			jceoutputstream.write(this.subTitle, 2);
		}

		if (this.rightAction != null) {
			jceoutputstream.write(this.rightAction, 3);
		}

		if (this.reportEventId != null) {
			jceoutputstream.write(this.reportEventId, 4);
		}
	}

	public FeedStarTrackInfo(DokiBaseLiteInfo dokiInfo, String title, String subTitle, TextAction rightAction, String reportEventId) {
		this.dokiInfo = dokiInfo;
		this.title = title;
		this.subTitle = subTitle;
		this.rightAction = rightAction;
		this.reportEventId = reportEventId;
	}
	
	static {
		cache_dokiInfo = new DokiBaseLiteInfo();
		cache_rightAction = new TextAction();
	}
}
