/*
 * Carries one page of a paged response: whether it is the first page, whether another page
 * follows, and the page's items. The list is kept by reference, not copied.
 */
package com.tencent.qqlive.modelv2.base;

import java.util.List;

/**
 * 页面拉取数据通用的回包
 * @param <T>
 */
public class ResponseInfo<T> {
    public boolean mIsFirstPage;
    public boolean mIsHaveNextPage;
    public List<T> mData;

    /**
     * Leaves both flags false and the item list null until the setters are called.
     */
    public ResponseInfo() {
    }

    public ResponseInfo(boolean isFirstPage, boolean isHaveNextPage, List<T> data) {
        mIsFirstPage = isFirstPage;
        mIsHaveNextPage = isHaveNextPage;
        mData = data;
    }

    public List<T> getData() {
        return mData;
    }

    public boolean isFirstPage() {
        return mIsFirstPage;
    }

    public boolean isHaveNextPage() {
        return mIsHaveNextPage;
    }

    public void setData(List<T> data) {
        this.mData = data;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        this.mIsFirstPage = isFirstPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        this.mIsHaveNextPage = isHaveNextPage;
    }
}
