/*
 * Request for one page of channel data, encoded as JCE tags 0 to 23. It carries channel and paging
 * keys, refresh and display settings, ad request details and several string lists. Only
 * channelItemId and pageContext, tags 0 and 1, are required; every other tag is optional when
 * reading. writeTo always writes the int fields and the two required strings, and writes each
 * other string, list or struct only when non-null. The static cache fields at the end serve as
 * type templates for the list and struct tags in readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Declaration order matches tag order, from channelItemId at tag 0 to adFreshDataList at tag 23.
 */
public final class ChannelDataRequest extends JceStruct {
	public String channelItemId = "";
	public String pageContext = "";
	public String refreshContext = "";
	public int filtertype = 0;
	public int hasCache = 0;
	public String lastGroupId = "";
	public String hotWordTimeStamp = "";
	public String reportContext = "";
	public String dataKey = "";
	public int refreshType = 0;
	public String channelSubKey = "";
	public String insertPosterKey = "";
	public ArrayList<String> dataKeyList = null;
	public int loadTypeForRec = 0;
	public int userSortType = 0;
	public ArrayList<String> adContextList = null;
	public int channelMode = 0;
	public String searchDataKey = "";
	public int displayScene = 0;
	public AdRequestInfo adRequestInfo = null;
	public AdSdkRequestInfo sdkRequestInfo = null;
	public String subDataKey = "";
	public int isPageVisible = 0;
	public ArrayList<String> adFreshDataList = null;

	public ChannelDataRequest() {
	}

	/**
	 * Assigns all 24 fields in tag order. List and struct arguments are stored by reference, not
	 * copied.
	 */
	public ChannelDataRequest(String channelItemId, String pageContext, String refreshContext, int filtertype, int hasCache, String lastGroupId, String hotWordTimeStamp, String reportContext, String dataKey, int refreshType, String channelSubKey, String insertPosterKey, ArrayList<String> dataKeyList, int loadTypeForRec, int userSortType, ArrayList<String> adContextList, int channelMode, String searchDataKey, int displayScene, AdRequestInfo adRequestInfo, AdSdkRequestInfo sdkRequestInfo, String subDataKey, int isPageVisible, ArrayList<String> adFreshDataList) {
		this.channelItemId = channelItemId;
		this.pageContext = pageContext;
		this.refreshContext = refreshContext;
		this.filtertype = filtertype;
		this.hasCache = hasCache;
		this.lastGroupId = lastGroupId;
		this.hotWordTimeStamp = hotWordTimeStamp;
		this.reportContext = reportContext;
		this.dataKey = dataKey;
		this.refreshType = refreshType;
		this.channelSubKey = channelSubKey;
		this.insertPosterKey = insertPosterKey;
		this.dataKeyList = dataKeyList;
		this.loadTypeForRec = loadTypeForRec;
		this.userSortType = userSortType;
		this.adContextList = adContextList;
		this.channelMode = channelMode;
		this.searchDataKey = searchDataKey;
		this.displayScene = displayScene;
		this.adRequestInfo = adRequestInfo;
		this.sdkRequestInfo = sdkRequestInfo;
		this.subDataKey = subDataKey;
		this.isPageVisible = isPageVisible;
		this.adFreshDataList = adFreshDataList;
	}

	@Override
	public void readFrom(JceInputStream jceInputStream) {
		// Required tags: a stream lacking tag 0 or 1 fails to decode.
		this.channelItemId = jceInputStream.readString(0, true);
		this.pageContext = jceInputStream.readString(1, true);
		// From here on every tag is optional. For int fields the current value is passed as the
		// default and kept when the tag is absent. For example, if tag 3 is missing on a new
		// instance, filtertype stays 0.
		this.refreshContext = jceInputStream.readString(2, false);
		this.filtertype = jceInputStream.read(this.filtertype, 3, false);
		this.hasCache = jceInputStream.read(this.hasCache, 4, false);
		this.lastGroupId = jceInputStream.readString(5, false);
		this.hotWordTimeStamp = jceInputStream.readString(6, false);
		this.reportContext = jceInputStream.readString(7, false);
		this.dataKey = jceInputStream.readString(8, false);
		this.refreshType = jceInputStream.read(this.refreshType, 9, false);
		this.channelSubKey = jceInputStream.readString(10, false);
		this.insertPosterKey = jceInputStream.readString(11, false);
		// List tags decode with the one-element cache lists as element-type templates. The raw
		// ArrayList cast leaves the element type unchecked at compile time.
		this.dataKeyList = (ArrayList) jceInputStream.read(cache_dataKeyList, 12, false);
		this.loadTypeForRec = jceInputStream.read(this.loadTypeForRec, 13, false);
		this.userSortType = jceInputStream.read(this.userSortType, 14, false);
		this.adContextList = (ArrayList) jceInputStream.read(cache_adContextList, 15, false);
		this.channelMode = jceInputStream.read(this.channelMode, 16, false);
		this.searchDataKey = jceInputStream.readString(17, false);
		this.displayScene = jceInputStream.read(this.displayScene, 18, false);
		// Nested structs decode through the shared cache instances, which only give read() the
		// class to build.
		this.adRequestInfo = (AdRequestInfo) jceInputStream.read(cache_adRequestInfo, 19, false);
		this.sdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_sdkRequestInfo, 20, false);
		this.subDataKey = jceInputStream.readString(21, false);
		this.isPageVisible = jceInputStream.read(this.isPageVisible, 22, false);
		this.adFreshDataList = (ArrayList) jceInputStream.read(cache_adFreshDataList, 23, false);
	}

	@Override
	public void writeTo(JceOutputStream jceOutputStream) {
		// Tags 0 and 1 are written without a null check, matching their required status in
		// readFrom.
		jceOutputStream.write(this.channelItemId, 0);
		jceOutputStream.write(this.pageContext, 1);
		// Optional strings are skipped when null, so a reader finds the tag absent. An empty
		// string is still written.
		if (this.refreshContext != null) {
			jceOutputStream.write(this.refreshContext, 2);
		}
		// Primitive ints cannot be null, so tags 3 and 4 are always written, even though readFrom
		// treats them as optional.
		jceOutputStream.write(this.filtertype, 3);
		jceOutputStream.write(this.hasCache, 4);
		if (this.lastGroupId != null) {
			jceOutputStream.write(this.lastGroupId, 5);
		}
		if (this.hotWordTimeStamp != null) {
			jceOutputStream.write(this.hotWordTimeStamp, 6);
		}
		if (this.reportContext != null) {
			jceOutputStream.write(this.reportContext, 7);
		}
		if (this.dataKey != null) {
			jceOutputStream.write(this.dataKey, 8);
		}
		jceOutputStream.write(this.refreshType, 9);
		if (this.channelSubKey != null) {
			jceOutputStream.write(this.channelSubKey, 10);
		}
		if (this.insertPosterKey != null) {
			jceOutputStream.write(this.insertPosterKey, 11);
		}
		// Lists are written only when non-null. An empty, non-null list is still written as tag
		// 12.
		if (this.dataKeyList != null) {
			jceOutputStream.write(this.dataKeyList, 12);
		}
		jceOutputStream.write(this.loadTypeForRec, 13);
		jceOutputStream.write(this.userSortType, 14);
		if (this.adContextList != null) {
			jceOutputStream.write(this.adContextList, 15);
		}
		jceOutputStream.write(this.channelMode, 16);
		if (this.searchDataKey != null) {
			jceOutputStream.write(this.searchDataKey, 17);
		}
		jceOutputStream.write(this.displayScene, 18);
		// Nested structs follow the same null rule and write their own fields through their
		// writeTo.
		if (this.adRequestInfo != null) {
			jceOutputStream.write(this.adRequestInfo, 19);
		}
		if (this.sdkRequestInfo != null) {
			jceOutputStream.write(this.sdkRequestInfo, 20);
		}
		if (this.subDataKey != null) {
			jceOutputStream.write(this.subDataKey, 21);
		}
		jceOutputStream.write(this.isPageVisible, 22);
		if (this.adFreshDataList != null) {
			jceOutputStream.write(this.adFreshDataList, 23);
		}
	}

	/**
	 * Type templates for readFrom. Each list holds one placeholder string so read() builds String
	 * elements, and the two struct instances give the classes for tags 19 and 20.
	 */
	public static ArrayList<String> cache_dataKeyList = new ArrayList();
	public static ArrayList<String> cache_adContextList;
	public static AdRequestInfo cache_adRequestInfo;
	public static AdSdkRequestInfo cache_sdkRequestInfo;
	public static ArrayList<String> cache_adFreshDataList;

	static {
		// cache_dataKeyList is created at its declaration and only filled here. The other
		// templates are both created and filled in this block, before any readFrom can run.
		cache_dataKeyList.add("");
		cache_adContextList = new ArrayList();
		cache_adContextList.add("");
		cache_adRequestInfo = new AdRequestInfo();
		cache_sdkRequestInfo = new AdSdkRequestInfo();
		cache_adFreshDataList = new ArrayList();
		cache_adFreshDataList.add("");
	}
}
