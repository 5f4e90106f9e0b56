/*
 * Carries one page of results: whether it is the first page, whether another follows, and its
 * items. The fields are public and can be set through the constructor or the setters.
 * BasePreGetNextPageModel casts getData() to ArrayList and reads it, so pages given to it need a
 * non-null ArrayList.
 */
package com.tencent.qqlive.model;

import java.util.List;

/**
 *
 * 功能：一页响应信息，通常和Model使用
 *
 * <T> 每一页数据结构类型
 */
public class ResponseInfo<DataType> {
    /**
     * 是否是第一页
     */
    public boolean mIsFirstPage;
    /**
     * 是否有下一页
     */
    public boolean mIsHaveNextPage;
    /**
     * 具体数据
     */
    public List<DataType> mData;

    public List<DataType> getData() {
        return mData;
    }

    public boolean isFirstPage() {
        return mIsFirstPage;
    }

    public boolean isHaveNextPage() {
        return mIsHaveNextPage;
    }

    public void setData(List<DataType> data) {
        mData = data;
    }

    public void setIsFirstPage(boolean isFirstPage) {
        mIsFirstPage = isFirstPage;
    }

    public void setIsHaveNextPage(boolean isHaveNextPage) {
        mIsHaveNextPage = isHaveNextPage;
    }

    public ResponseInfo() {}

    public ResponseInfo(boolean isFirstPage, boolean isHaveNextPage, List<DataType> data) {
        mIsFirstPage = isFirstPage;
        mIsHaveNextPage = isHaveNextPage;
        mData = data;
    }
}
