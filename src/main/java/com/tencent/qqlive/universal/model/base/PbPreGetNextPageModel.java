/*
 * Base for paged models whose requests and responses are protobuf messages: it decodes raw bytes
 * through the subclass's ProtoAdapter and turns protocol callbacks into ResponseInfo objects
 * handed to updateData. Subclasses supply the adapter and define how to read the next-page flag,
 * the page context and the result list from a response. A response's page context goes to the
 * foreground field, or to the background field while the next page is being prefetched.
 * getNextPage promotes the background context once prefetched data exists. Response handling,
 * clearData and getNextPage share the instance lock, and mIsRequesting is cleared when a response
 * arrives or a request is cancelled.
 */
package com.tencent.qqlive.universal.model.base;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.tencent.qqlive.model.AbstractModel;
import com.tencent.qqlive.model.BasePreGetNextPageModel;
import com.tencent.qqlive.model.ResponseInfo;
import com.tencent.qqlive.modules.vb.debuginfo.impl.DebugInfoManager;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.route.v3.pb.EnumSingleton;
import com.tencent.qqlive.route.v3.pb.IProtocolBufferListener;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.QQLiveDebug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

/**
 * 通过Protobuffer发送和解析请求
 */
public abstract  class PbPreGetNextPageModel<DataType, R extends Message, T extends Message> extends BasePreGetNextPageModel<DataType> implements IProtocolBufferListener<R, T> {

    private static final String TAG = "PbPreGetNextPageModel";

    /**
     * 上一次请求的PageContext
     */
    public Map<String, String> mPageContext;

    /**
     * 上一次请求的PageContext，在前端还没有使用之前，不应更新mPageContext
     */
    public Map<String, String> mBackgroundPageContext;


    @Deprecated
    @Override
    public R generatorPbRequest() {
        return null;
    }

    @Override
    public T generatorPbResponse(byte[] data) {
        if (getProtoAdapter() == null) {
            return null;
        }
        if (data != null && data.length > 0) {
            try {
                return getProtoAdapter().decode(data);
            } catch (IOException e) {
                return null;
            } catch (Throwable throwable) {
                // In debug builds unexpected decode errors surface as a RuntimeException; in
                // release builds they return null, the same as an IOException.
                if (QQLiveDebug.isDebug()) {
                    throw  new RuntimeException(throwable);
                }

                return null;
            }
        }
        return null;
    }

    public abstract ProtoAdapter<T> getProtoAdapter();

    @Override
    public void onPbResponseSucc(int requestId, R request, T response) {
        synchronized (PbPreGetNextPageModel.this) {
            boolean HasNextPage = true;
            ArrayList<DataType> responseResultList = new ArrayList<>();
            // Depends only on whether mRequest is set, not on the request passed in.
            boolean isFirstPage = isFirstPage(request);
            // 无响应或解析结果为空时的错误码
            int errCode = -862;
            if (response != null) {
                // The flag comes from the base class; prefetched responses store their context in
                // the background field until getNextPage promotes it.
                if (mNextPageIsBackgroundRequest) {
                    mBackgroundPageContext = getPageContextFromResponse(response);
                } else {
                    mPageContext = getPageContextFromResponse(response);
                }
                HasNextPage = getHasNextPageFromResponse(response);
                responseResultList = getResponseResultList(response, isFirstPage);
                // A null list leaves errCode at -862 and passes null on as the result list; a
                // first page with zero items forces hasNextPage to false.
                if (responseResultList != null) {
                    if (isFirstPage && responseResultList.isEmpty()) {
                        HasNextPage = false;
                    }
                    errCode = 0;
                }

                QQLiveLog.i(TAG, "onPbResponseSucc isFirstPage: " + isFirstPage + "; hasNextPage: " + HasNextPage + "; requestId: " + requestId);
            } else {
                QQLiveLog.i(TAG, "onPbResponseSucc null requestId=" + requestId);
            }
            ResponseInfo<DataType> responseInfo = getResponseInfo(isFirstPage, HasNextPage, responseResultList, response);
            updateData(errCode, responseInfo);
            // Cleared inside the lock after updateData, so isRequesting stays true until the
            // result has been delivered.
            mIsRequesting = false;
        }
    }

    @Override
    public void onPbResponseFail(int requestId, R request, T response, int errCode) {
        QQLiveLog.i(TAG, "onPbResponseFail errCode:" + errCode);
        synchronized (PbPreGetNextPageModel.this) {
            ArrayList<DataType> responseResultList = new ArrayList<>();
            boolean isFirstPage = isFirstPage(request);
            // Failures report hasNextPage true and an empty list and leave both page contexts
            // unchanged, so a later request continues from the same context.
            ResponseInfo<DataType> responseInfo = getResponseInfo(isFirstPage, true, responseResultList, response);
            updateData(errCode, responseInfo);
            mIsRequesting = false;
        }
    }

    /**
     * 是否首页
     */
    public boolean isFirstPage(R pbRequest) {
        // The parameter is unused; the result depends only on whether mRequest is non-null.
        return mRequest != null;
    }

    /**
     * 是否还有下一页
     */
    public abstract boolean getHasNextPageFromResponse(T response);

    /**
     * 从响应中获取PageContext
     */
    public abstract Map<String, String> getPageContextFromResponse(T response);

    /**
     * 响应结果列表
     */
    public abstract ArrayList<DataType> getResponseResultList(T pbResponse, boolean isFirstPage);

    /**
     * volatile because isRequesting reads it without the lock, and cancelRequest and
     * sendRequesting write it outside the lock.
     */
    private volatile boolean mIsRequesting = false;


    @Override
    public void cancelRequest(Object requestId) {
        // requestId must be an Integer; any other type throws ClassCastException at this cast.
        EnumSingleton.INSTANCE.PbProtocolManager().cancelRequest((Integer) requestId);
        mIsRequesting = false;
    }

    public boolean isRequesting(){
        return  mIsRequesting;
    }
    /**
     * 设置是否正在请求
     * @param isRequesting
     */
    public void sendRequesting( boolean isRequesting) {
        mIsRequesting = isRequesting;
    }
    @Override
    public synchronized void clearData() {
        super.clearData();
        this.mPageContext = null;
        this.mBackgroundPageContext = null;
    }

    @Override
    public synchronized void getNextPage() {
        // Only when prefetched data is waiting does the background context become current, before
        // the base class moves to the next page.
        if (!mNextPageData.isEmpty()) {
            this.mPageContext = this.mBackgroundPageContext;
        }
        super.getNextPage();
    }

    @Override
    public void sendMessageToUI(AbstractModel sender, int errCode, boolean hasNextPage, ResponseInfo<DataType> response, int delay) {
        super.sendMessageToUI(sender, errCode, hasNextPage, response, delay);
        // The debug view refresh runs 10 ms after the UI message delay, and only for successful
        // results.
        if (DebugInfoManager.INSTANCE.isShowDebugView() && errCode == 0){
            HandlerUtils.postDelayed(()->{
                DebugInfoManager.INSTANCE.notifyUpdateDebugView();
            }, delay+10);
        }
    }
}
