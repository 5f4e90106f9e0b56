/*
 * Plain holder that pairs a page id with a report dictionary; the constructor stores both
 * references as given, without copying them.
 */
package com.tencent.qqlive.universal.model;

import java.util.Map;

/**
 * 分页信息：
 * 1.页面id
 */
public class PageInfo {

    //当前页面ID
    public String pageId;
    public Map<String, String> reportDict;

    public PageInfo(String pageId, Map<String, String> reportDict) {
        this.pageId = pageId;
        this.reportDict = reportDict;
    }

}
