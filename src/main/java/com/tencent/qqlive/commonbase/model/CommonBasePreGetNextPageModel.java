/*
 * Adapts jce protocol responses to BasePreGetNextPageModel paging, where a next page can be
 * fetched in the background before it is shown. Subclasses supply the four abstract extractors,
 * which onProtocolRequestFinish uses to get a result code, a has-next flag, a page context and an
 * item list before passing them through getResponseInfo to updateData. Two contexts are kept:
 * mPageContext for the shown page and mBackgroundPageContext for a prefetched one, which
 * getNextPage swaps in. Response handling, getNextPage and clearData all lock this instance.
 */
package com.tencent.qqlive.commonbase.model;

import android.util.Log;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.commonmodules.JceManagerProxy;
import com.tencent.qqlive.modelv2.base.BasePreGetNextPageModel;
import com.tencent.qqlive.route.IProtocolListener;

import java.util.ArrayList;

/**
 * 通用分页Model基类
 */
public abstract class CommonBasePreGetNextPageModel<DataType> extends BasePreGetNextPageModel<DataType>
    implements IProtocolListener {

    @Override
    public void onProtocolRequestFinish(int reqId, int errCode, JceStruct request, JceStruct response) {
        Log.e("error", "CommonPreGetNextPageModel onProtocolRequestFinish");
        synchronized(this) {
            ArrayList<DataType> result = new ArrayList<>();
            int retCode = errCode;
            boolean hasNextPage = false;
            // succeed reflects only whether a request id is set, not errCode; it is passed to
            // getResponseResultList and getResponseInfo.
            boolean succeed = mRequestId != null;
            // On a transport error or a null response, retCode stays errCode, hasNextPage stays
            // false, the list stays empty and neither page context changes.
            if(errCode == 0 && response != null) {
                // The subclass's result code replaces errCode, so a transport code of 0 can still
                // be reported as a failure.
                retCode = checkResponseIsSuccess(response);
                hasNextPage = getHasNextPageFromResponse(response);

                mIsNetWorkDataResponse = true;
                // A background prefetch stores its context separately, so the shown page's context
                // is not overwritten before getNextPage uses the prefetched data.
                if(mNextPageIsBackgroundRequest) {
                    mBackgroundPageContext = getPageContextFromResponse(response);
                }
                else {
                    mPageContext = getPageContextFromResponse(response);
                }
                result = getResponseResultList(response, succeed);
                if(result == null) {
                    result = new ArrayList<>();
                }
                onGetJceStruct(request, response);
            }
            updateData(retCode, getResponseInfo(succeed, hasNextPage, result, response));
        }
    }

    public abstract int checkResponseIsSuccess(JceStruct response);
    public abstract boolean getHasNextPageFromResponse(JceStruct response);
    public abstract String getPageContextFromResponse(JceStruct response);
    public abstract ArrayList<DataType> getResponseResultList(JceStruct response, boolean succeed);
    public void onGetJceStruct(JceStruct request, JceStruct response) {

    }

    @Override
    public void cancelRequest(Object requestId) {
        JceManagerProxy.get().cancelRequest((Integer)requestId);
    }

    @Override
    public synchronized void getNextPage() {
        // When prefetched data is waiting, the context saved by the background response becomes
        // current before the base class continues.
        if(!mNextPageData.isEmpty()) {
            mPageContext = mBackgroundPageContext;
        }
        super.getNextPage();
    }

    @Override
    public synchronized void clearData() {
        super.clearData();
        // Reset after super.clearData so that paging starts again from an empty context.
        mPageContext = "";
        mBackgroundPageContext = "";
    }

    public String mPageContext = "";
    public String mBackgroundPageContext = "";
    public boolean mIsNetWorkDataResponse = false;
}
