/*
 * Returns a page of VideoItemData together with an error code, the next pageContext, a hasNextPage
 * flag and the values extraInfoFlag, uiType and moduleTitle. readFrom and writeTo share tags 0 to
 * 6, and only errCode is required. The static cache_videoList holds one sample element so the
 * decoder knows the list's element type, and it is shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedDetailVideoListResponse extends JceStruct {
	public FeedDetailVideoListResponse() {
		this.errCode = 0;
		this.pageContext = "";
		this.videoList = null;
		// hasNextPage starts true, and readFrom passes that value back as the fallback. A stream
		// lacking tag 3 therefore reports another page.
		this.hasNextPage = true;
		this.extraInfoFlag = 0;
		this.uiType = 0;
		this.moduleTitle = "";
	}

	public int errCode;
	public String pageContext;
	public ArrayList<VideoItemData> videoList;
	public boolean hasNextPage;
	public int extraInfoFlag;
	public int uiType;
	public String moduleTitle;

	public void readFrom(JceInputStream jceinputstream) {
		this.errCode = jceinputstream.read(this.errCode, 0, true);
		this.pageContext = jceinputstream.readString(1, false);
		this.videoList = (ArrayList<VideoItemData>) jceinputstream
				.read(cache_videoList, 2, false);
		this.hasNextPage = jceinputstream.read(hasNextPage, 3, false);
		// extraInfoFlag and uiType likewise keep their constructor value of 0 when tags 4 and 5
		// are missing.
		this.extraInfoFlag = jceinputstream.read(this.extraInfoFlag, 4, false);
		this.uiType = jceinputstream.read(this.uiType, 5, false);
		this.moduleTitle = jceinputstream.readString(6, false);
	}

	public void writeTo(JceOutputStream jceoutputstream) {
		jceoutputstream.write(this.errCode, 0);
		if(this.pageContext != null) {
			jceoutputstream.write(this.pageContext, 1);
		}
		if(this.videoList != null) {
			jceoutputstream.write(this.videoList, 2);
		}
		// The primitives at tags 3 to 5 are always written. Only the reference fields at tags 1, 2
		// and 6 can be skipped.
		jceoutputstream.write(this.hasNextPage, 3);
		jceoutputstream.write(this.extraInfoFlag, 4);
		jceoutputstream.write(this.uiType, 5);
		if(this.moduleTitle != null) {
			jceoutputstream.write(this.moduleTitle, 6);
		}
	}

	public FeedDetailVideoListResponse(int errCode, String pageContext, ArrayList<VideoItemData> videoList, boolean hasNextPage, int extraInfoFlag, int uiType, String moduleTitle) {
		this.errCode = errCode;
		this.pageContext = pageContext;
		this.videoList = videoList;
		this.hasNextPage = hasNextPage;
		this.extraInfoFlag = extraInfoFlag;
		this.uiType = uiType;
		this.moduleTitle = moduleTitle;
	}

	public static ArrayList<VideoItemData> cache_videoList;
	static {
		cache_videoList = new ArrayList<VideoItemData>();
		cache_videoList.add(new VideoItemData());
	}
}
