/*
 * Page name plus start and end times for the last resumed or paused activity; only the name is
 * read back.
 */
package com.tencent.odk.client.service.session;

public class PageRecord {
	private String pageName = "";

	private long startTime = 0;

	private long endTime = 0;

	public PageRecord(String pageName) {
		this.pageName = pageName;
	}

	public String getPageName() {
		return pageName;
	}

	public void setEndTime(long val) {
		endTime = val;
	}

	public void setStartTime(long val) {
		startTime = val;
	}
}
