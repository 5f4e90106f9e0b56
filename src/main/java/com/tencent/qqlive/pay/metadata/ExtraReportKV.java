/*
 * Serializable key, parameter and event id triple, used as one entry in Action's extraReportKVs
 * list; all three default to empty strings.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;

public class ExtraReportKV implements Serializable{

	public String extraReportKey = ""; 
	public String extraReportParam = ""; 
	public String reportEventId = "";

	public ExtraReportKV() {}
	public ExtraReportKV(String extraReportKey, String extraReportParam,
			             String reportEventId) {
		this.extraReportKey = extraReportKey;
		this.extraReportParam = extraReportParam;
		this.reportEventId = reportEventId;
	}
}
