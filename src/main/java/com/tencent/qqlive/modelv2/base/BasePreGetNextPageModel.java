/*
 * Paginated list model that keeps loaded items in mDataList and can prefetch the following page in
 * the background. Two inner models carry the requests: FirstPageModel uses sendRequest and
 * NextPageModel uses sendGetNextPageRequest. updateData routes each response to the matching one
 * by isFirstPage before onLoadSucceeded or onLoadFailed updates the list. A prefetched page waits
 * in mNextPageData without notifying anyone, and getNextPage later appends it and notifies at
 * once; mNextPageIsBackgroundRequest tells whether the pending next-page response is a prefetch.
 */
package com.tencent.qqlive.modelv2.base;

import com.tencent.qqlive.modelv2.interceptor.Chain;

import java.util.ArrayList;

/**
 * 包含预请求的通用Model
 * 加载数据的流程：先加载第一页，加载完后，
 * 1. 如果发现需要预加载第二页的数据，则会继续发请求。
 * 2. 如果不需要预加载第二页数据，且有第二页，则不会发请求，直到UI层调用getNextPage。
 */
public abstract class BasePreGetNextPageModel<DataType> extends BaseModel<ResponseInfo<DataType>> {

    private FirstPageModel mFirstPageModel = new FirstPageModel();
    private NextPageModel mNextPageModel = new NextPageModel();

    //当前是否还有下一页
    public boolean mHaveNextPage = true;
    //预加载的下一页之后是否还有下一页
    public boolean mBackgroundHaveNextPage = false;
    //当前下一页请求是否为后台预加载请求
    public boolean mNextPageIsBackgroundRequest = false;
    public ArrayList<DataType> mDataList = new ArrayList<>();
    public ArrayList<DataType> mNextPageData = new ArrayList<>();
    /**
     * Failures of the first page or of a requested next page reach listeners, but a failed
     * prefetch is dropped silently. Clearing the flag means the next getNextPage sends a
     * foreground request, since mNextPageData is still empty and mHaveNextPage is unchanged.
     */
    private void onLoadFailed(int errorCode, ResponseInfo<DataType> responseInfo) {
        //如果第一页失败，或者非预加载的请求失败，则会直接显示。
        if (responseInfo.isFirstPage() || !mNextPageIsBackgroundRequest) {

            sendMessageToUI(this, errorCode, responseInfo);
        } else {
            mNextPageIsBackgroundRequest = false;
        }
    }

    public void onLoadSucceeded(ResponseInfo<DataType> responseInfo) {
        ArrayList<DataType> data = (ArrayList<DataType>) responseInfo.getData();
        if (responseInfo.isFirstPage()) {
            // An empty first page keeps the current list unless needClearAll says otherwise, yet
            // mHaveNextPage is still updated and listeners are still notified.
            if (!data.isEmpty() || needClearAll()) {
                mDataList.clear();
                mNextPageData.clear();
                mDataList.addAll(data);
                updateCustomData(responseInfo);
            }

            mHaveNextPage = responseInfo.isHaveNextPage();
            sendMessageToUI(this, 0, responseInfo);

            // Example: page one returns ten items with more pages, so listeners see ten items and
            // page two is requested in the background; its ten items wait in mNextPageData until
            // getNextPage.
            if (mHaveNextPage && needPreGetNextPage()) {
                mNextPageModel.refresh();
                mNextPageIsBackgroundRequest = true;
            }
        } else {
            if (mNextPageIsBackgroundRequest) {
                mNextPageData.addAll(data);
                mNextPageIsBackgroundRequest = false;
                mBackgroundHaveNextPage = responseInfo.isHaveNextPage();
            } else {
                mDataList.addAll(data);
                updateCustomData(responseInfo);
                mHaveNextPage = responseInfo.isHaveNextPage();
                // update就sendMessageToUI
                sendMessageToUI(this, 0, responseInfo);
                if (mHaveNextPage && needPreGetNextPage()) {
                    mNextPageModel.refresh();
                    mNextPageIsBackgroundRequest = true;
                }
            }
        }
    }

    /**
     * 清空所有数据
     */
    public synchronized void clearData() {
        mHaveNextPage = false;
        mBackgroundHaveNextPage = false;
        mNextPageIsBackgroundRequest = false;
        mDataList.clear();
        mNextPageData.clear();
    }

    /**
     * 获取dataType类型的数组
     * @return
     */
    public synchronized ArrayList<DataType> getDataList() {
        return mDataList;
    }

    /**
     * 加载第一页数据
     */
    @Override
    public synchronized void loadData() {
        mFirstPageModel.loadData();
    }

    /**
     * 拉取第二页请求
     */
    public synchronized void getNextPage() {
        if (mNextPageData.isEmpty()) {
            if (mHaveNextPage) {
                // If a prefetch is still in flight, NextPageModel.refresh returns without sending
                // because its request id is set. Clearing the flag makes that pending response be
                // appended and shown directly when it arrives.
                mNextPageIsBackgroundRequest = false;
                mNextPageModel.refresh();
            } else {
                // With no more pages, listeners still get a reply: an empty, non-first page with
                // no next page.
                sendMessageToUI(this, 0, getResponseInfo(false, false, mNextPageData, null));
            }
        } else {
            mDataList.addAll(mNextPageData);
            mNextPageData.clear();
            // The prefetch's own next-page flag becomes current only now that its items are shown,
            // and the response stored in NextPageModel is reused as the notification payload.
            mHaveNextPage = mBackgroundHaveNextPage;
            ResponseInfo<DataType> responseInfo = mNextPageModel.getData();
            updateCustomData(responseInfo);

            sendMessageToUI(this, 0, responseInfo);

            if (mHaveNextPage && needPreGetNextPage()) {
                mNextPageModel.refresh();
                mNextPageIsBackgroundRequest = true;
            }

        }
    }

    /**
     * 某些情况下需要自定义ResponseInfo
     * @param isFirstPage
     * @param isHaveNextPage
     * @param data
     */
    public ResponseInfo<DataType> getResponseInfo(boolean isFirstPage, boolean isHaveNextPage, ArrayList<DataType> data, Object customData) {
        return new ResponseInfo<>(isFirstPage, isHaveNextPage, data);
    }

    @Override
    public synchronized void cancel() {
        mFirstPageModel.cancel();
        mNextPageModel.cancel();
    }

    /**
     * 是否需要预加载下一页的数据
     * @return
     */
    public boolean needPreGetNextPage() {
        return true;
    }

    /**
     * 是否需要清除当前所有数据
     * @return
     */
    public boolean needClearAll() {
        return false;
    }

    @Override
    public synchronized void updateData(int errorCode, ResponseInfo<DataType> responseInfo) {
        // Routing through an inner model clears that model's request id so its next refresh can
        // send, and runs its receive chain; onLoadSucceeded or onLoadFailed then updates the outer
        // list.
        if (responseInfo.isFirstPage()) {
            mFirstPageModel.updateData(errorCode, responseInfo);
        } else {
            mNextPageModel.updateData(errorCode, responseInfo);
        }

        if(errorCode==0)
            onLoadSucceeded(responseInfo);
        else
            onLoadFailed(errorCode, responseInfo);
    }

    /**
     * refresh会先取消正在进行的第二页的请求，然后重新发第一页请求
     */
    @Override
    public synchronized void refresh() {
        // Items already shown stay in mDataList until the new first page arrives; if a first-page
        // request is already pending, this refresh sends nothing new.
        mNextPageModel.cancel();

        mNextPageData.clear();
        mNextPageIsBackgroundRequest = false;

        mFirstPageModel.refresh();
    }

    /**
     * 发送第二页请求
     * @return
     */
    public abstract Object sendGetNextPageRequest();

    /**
     * 可以进行一些自定义数据的处理
     * @param responseInfo
     */
    public void updateCustomData(ResponseInfo<DataType> responseInfo) {

    }

    public class FirstPageModel extends BaseModel<ResponseInfo<DataType>> {
        private FirstPageModel() {
        }

        @Override
        public Object sendRequest() {
            // The id is also kept in the outer model's mRequestId and cleared again in updateData
            // below.
            BasePreGetNextPageModel.this.mRequestId = BasePreGetNextPageModel.this.sendRequest();
            return BasePreGetNextPageModel.this.mRequestId;
        }

        @Override
        public void cancelRequest(Object requestId) {
            BasePreGetNextPageModel.this.cancelRequest(requestId);
        }

        @Override
        public Chain<ResponseInfo<DataType>> createLoadDataChain() {
            return BasePreGetNextPageModel.this.createLoadDataChain();
        }

        @Override
        public synchronized void updateData(int errorCode, ResponseInfo<DataType> data) {
            BasePreGetNextPageModel.this.mRequestId = null;
            super.updateData(errorCode, data);
        }
    }

    public class NextPageModel extends BaseModel<ResponseInfo<DataType>> {
        private NextPageModel() {
        }

        @Override
        public Object sendRequest() {
            return BasePreGetNextPageModel.this.sendGetNextPageRequest();
        }

        @Override
        public void cancelRequest(Object requestId) {
            BasePreGetNextPageModel.this.cancelRequest(requestId);
        }

    }
}
