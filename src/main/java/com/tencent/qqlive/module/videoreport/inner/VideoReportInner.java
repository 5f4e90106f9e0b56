/*
 * A lazily created singleton that builds a snapshot of the current page from ReportCore.
 */
package com.tencent.qqlive.module.videoreport.inner;

import com.tencent.qqlive.module.videoreport.core.ReportCore;
import com.tencent.qqlive.module.videoreport.page.VideoReportPageInfo;

/**
 * SDK 内部的查询.
 */
public class VideoReportInner {

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches Holder, and class loading
     * runs the constructor only once.
     */
    private static class Holder {
        static final VideoReportInner INSTANCE = new VideoReportInner();
    }

    public static VideoReportInner getInstance() {
        return Holder.INSTANCE;
    }

    private VideoReportInner() {
    }

    /**
     * 当前页面的 id、参数与页面 view；没有页面时为 null.
     */
    public VideoReportPageInfo getPageInfo() {
        ReportCore core = ReportCore.getInstance();
        String pageId = core.getCurrentPageId();
        // A null page id is the only case that yields null. Params and view are passed on as
        // ReportCore returns them, even when they are null.
        return pageId == null ? null
                : new VideoReportPageInfo(pageId, core.getCurrentPageParams(), core.getCurrentPageView());
    }
}
