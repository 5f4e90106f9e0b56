package com.tencent.qqlive.module.videoreport.page;

import java.util.Map;

/**
 * 当前页面的信息.
 */
public class VideoReportPageInfo {
    public final String pageId;
    /** 页面参数；页面没有参数时为 null. */
    public final Map<String, Object> reportData;

    public VideoReportPageInfo(String pageId, Map<String, Object> reportData) {
        this.pageId = pageId;
        this.reportData = reportData;
    }
}
