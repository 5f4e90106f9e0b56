/*
 * Holds ad orders keyed by list index, sorted ascending, and releases every order whose index fits
 * within the current adapter size. Released orders are removed, so each is returned at most once.
 * The page-context hooks are inherited, but getPageContext returns null and destroy clears only
 * the orders.
 */
package com.tencent.qadsdk.indad.storage;

import androidx.annotation.Nullable;

import com.tencent.qadsdk.indad.storage.pojo.QADFeedIndPageContext;
import com.tencent.qqlive.protocol.pb.ADFeedListIndResponse;
import com.tencent.qqlive.protocol.pb.AdFeedListIndFeedInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class QADFixIndexOrderInfoStorage extends AbsQADOrderInfoStorage<AdFeedListIndFeedInfo> {
    private TreeMap<Integer, AdFeedListIndFeedInfo> mOrders = new TreeMap<>(new Comparator<Integer>() {
        @Override
        public int compare(Integer o1, Integer o2) {
            return o1 - o2;
        }
    });
    private String mChlId;
    private String mSessionId;

    public QADFixIndexOrderInfoStorage(String chlId) {
        mChlId = chlId;
    }

    @Override
    public void destroy() {
        mOrders.clear();
    }

    @Nullable
    public synchronized List<AdFeedListIndFeedInfo> getAvailableOrderInfo(int position, Object adapter, int adapterSizeIncludingAd) {
        List<AdFeedListIndFeedInfo> orderInfos = new ArrayList<>();

        // Drains from the lowest key up to and including adapterSizeIncludingAd and stops at the
        // first larger key; with keys 3, 8 and 15 and a size of 10, it returns the orders at 3 and
        // 8 and keeps 15. It never returns null, only an empty list.
        Iterator<Map.Entry<Integer, AdFeedListIndFeedInfo>> iterator = mOrders.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, AdFeedListIndFeedInfo> entry = iterator.next();
            if (entry.getKey() != null && entry.getKey() > adapterSizeIncludingAd) {
                break;
            }
            orderInfos.add(entry.getValue());
            iterator.remove();
        }

        return orderInfos;
    }

    /**
     * Throws NoSuchElementException when no orders are held, so check getOrderCount first.
     */
    public int getMaxAdIndex() {
        return mOrders.lastKey();
    }

    public int getOrderCount() {
        return mOrders.size();
    }

    public String getSessionId() {
        return mSessionId;
    }

    public boolean isAdForIndexExisted(int index) {
        return mOrders.containsKey(index);
    }

    public synchronized void updateOrderInfo(ADFeedListIndResponse response, boolean isRefresh) {
        super.updateOrderInfo(response, isRefresh);
    }

    @Override
    public QADFeedIndPageContext getPageContext() {
        return null;
    }
}
