package com.tencent.qqlive.module.videoreport.page;

/**
 * 一个 view 所在的页面.
 */
public class PageInfo {
    private final String pageId;

    public PageInfo(String pageId) {
        this.pageId = pageId;
    }

    public String getPageId() {
        return pageId;
    }
}
