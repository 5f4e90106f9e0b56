/*
 * Describes one page visit for PageEvent. It holds the page name, its start time, its 1-based
 * index in the session, the previously begun page as referPage, and, while resumed, the last
 * activity as sourcePage.
 */
package com.tencent.odk.client.service.session;

public class PageState {
	private String pageName = "";

	private long startTime = 0;

	private long endTime = 0;

	/**
	 * Stays an empty string, not null, when no source page is set.
	 */
	private String sourcePage = "";

	private String referPage = "";

	private int index;

	public PageState(String pageName) {
		this.pageName = pageName;
	}

	public String getPageName() {
		return pageName;
	}

	public long getStartTime() {
		return startTime;
	}

	public int getIndex() {
		return index;
	}

	public String getSourcePage() {
		return sourcePage;
	}

	public String getReferPage() {
		return referPage;
	}

	public void setStartTime(long val) {	
		startTime = val;
	}

	public void setReferPage(String val) {
		referPage = val;
	}

	public void setIndex(int val) {
		index = val;
	}
	
	public void setSourcePage(String val) {
		sourcePage = val;
	}
}
