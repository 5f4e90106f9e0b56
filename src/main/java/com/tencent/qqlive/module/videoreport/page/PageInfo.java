package com.tencent.qqlive.module.videoreport.page;

/**
 * 一个 view 所在的页面.
 */
public class PageInfo {
    private final String pageId;
    /** 页面对象(设了页面 id 的 Activity、Fragment 或 view)；只知道 id 时为 null. */
    private final Object page;

    public PageInfo(String pageId) {
        this(pageId, null);
    }

    public PageInfo(String pageId, Object page) {
        this.pageId = pageId;
        this.page = page;
    }

    public String getPageId() {
        return pageId;
    }

    public Object getPage() {
        return page;
    }

    public int getPageHashCode() {
        return page == null ? 0 : page.hashCode();
    }
}
