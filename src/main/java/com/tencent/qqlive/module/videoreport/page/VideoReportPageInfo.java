/*
 * Immutable snapshot of a page: its id, its report parameters and, when known, the view it lives
 * in.
 */
package com.tencent.qqlive.module.videoreport.page;

import android.view.View;

import java.util.Map;

/**
 * 当前页面的信息.
 */
public class VideoReportPageInfo {
    public final String pageId;
    /** 页面参数；页面没有参数时为 null. */
    public final Map<String, Object> reportData;
    /** 页面所在的 view(Activity 页面为它的 decor view)；不知道时为 null. */
    public final View pageView;

    /**
     * For callers that do not have the page view; pageView stays null.
     */
    public VideoReportPageInfo(String pageId, Map<String, Object> reportData) {
        this(pageId, reportData, null);
    }

    public VideoReportPageInfo(String pageId, Map<String, Object> reportData, View pageView) {
        this.pageId = pageId;
        this.reportData = reportData;
        this.pageView = pageView;
    }
}
