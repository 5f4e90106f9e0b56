/*
 * Serializable holder for a navigation target and its reporting data: a url, two byte type flags,
 * report parameters, key and event id, and an optional list of ExtraReportKV entries. Fields start
 * as empty strings or zero, except the list, which starts null.
 */
package com.tencent.qqlive.pay.metadata;

import java.io.Serializable;
import java.util.ArrayList;

public class Action implements Serializable {

    public String url = ""; //跳转地址
    public byte cacheType = 0;
    public byte preReadType = 0;
    public String reportParams = ""; //上报回调参数
    public String reportKey = ""; //上报Key
    public ArrayList<ExtraReportKV> extraReportKVs = null;
    public String reportEventId = ""; //上报时使用的eventId

    public Action() {
    }

    public Action(String url, byte cacheType, byte preReadType, String reportParams, String reportKey,
    		ArrayList<ExtraReportKV> extraReportKVs, String reportEventId) {
    	this.url = url;
    	this.cacheType = cacheType;
    	this.preReadType = preReadType;
    	this.reportParams = reportParams;
    	this.reportKey = reportKey;
    	this.extraReportKVs = extraReportKVs;
    	this.reportEventId = reportEventId;
    }
}
