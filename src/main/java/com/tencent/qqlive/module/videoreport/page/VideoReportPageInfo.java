package com.tencent.qqlive.module.videoreport.page;

/**
 * 当前页面的信息.
 */
public class VideoReportPageInfo {
    public final String pageId;

    public VideoReportPageInfo(String pageId) {
        this.pageId = pageId;
    }
}
