/*
 * Contract for a store of ad orders that is fed by feed responses, asked which orders to place at
 * the current list state, and shrunk by removeOrderInfo.
 */
package com.tencent.qadsdk.indad.storage;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;

import java.util.List;

public interface IQADFeedRequestInfoStorage<T> {
    void destroy();

    /**
     * Implementations read the three arguments differently; null or an empty list means nothing to
     * insert now.
     */
    @Nullable
    List<T> getAvailableOrderInfo(int size, Object position, int maxInsertIndex);

    int getOrderCount();

    QADFeedIndPageContext getPageContext();

    void removeOrderInfo(T orderInfo);

    void updateOrderInfo(ADFeedListIndResponse response, boolean isRefresh);
}
