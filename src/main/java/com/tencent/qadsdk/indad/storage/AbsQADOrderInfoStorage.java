/*
 * Base for the order storages: it owns a page context that each accepted response refreshes and
 * destroy releases, and leaves order removal as a no-op for subclasses to override.
 */
package com.tencent.qadsdk.indad.storage;

import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;

abstract public class AbsQADOrderInfoStorage<T> implements IQADFeedRequestInfoStorage<T> {
    public QADFeedIndPageContext mPageContext = new QADFeedIndPageContext();

    @Override
    public void destroy() {
        mPageContext.destroy();
    }

    @Override
    public QADFeedIndPageContext getPageContext() {
        return mPageContext;
    }

    @Override
    public void updateOrderInfo(ADFeedListIndResponse response, boolean isRefresh) {
        mPageContext.update(response);
    }

    @Override
    public void removeOrderInfo(T orderInfo) {

    }
}
