/*
 * Wraps a list of order wrappers and turns an empty list into null on read, so callers need only a
 * null check.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.indad.storage.pojo.QADFeedOrderWrapper;

import java.util.List;

public class QADFeedOrderInfoHolder {
    private List<QADFeedOrderWrapper> mOrderInfoList;

    /**
     * The list reference is stored as given and is not copied, so later changes made by the caller
     * show through getOrderList.
     */
    public static QADFeedOrderInfoHolder create(List<QADFeedOrderWrapper> infoList) {
        QADFeedOrderInfoHolder holder = new QADFeedOrderInfoHolder();
        holder.mOrderInfoList = infoList;
        return holder;
    }

    @Nullable
    public List<QADFeedOrderWrapper> getOrderList() {
        return (mOrderInfoList == null || mOrderInfoList.size() == 0) ? null : mOrderInfoList;
    }
}
