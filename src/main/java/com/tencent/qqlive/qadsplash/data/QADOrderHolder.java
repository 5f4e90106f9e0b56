/*
 * Pairs a splash ad order with the category it was chosen under and its preload property, and
 * builds a log string from fields derived from the order. Both references may be null, and
 * orderType stays TYPE_EMPTY until a caller sets it.
 */
package com.tencent.qqlive.qadsplash.data;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QADOrderHolder {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_FIRST_ORDER = 1;
    public static final int TYPE_LOCAL_CPD = 2;
    public static final int TYPE_ONLINE_CPM = 3;
    public static final int TYPE_LOCAL_CPM = 4;
    public static final int TYPE_LONG_TERM = 5;
    public static final int TYPE_INTRA_AD = 6;
    public static final int TYPE_ONLINE_CPD = 7;
    public static final int TYPE_ONLINE_FIRST_BRUSH = 8;

    /**
     * Must be one of the TYPE_ constants, but the annotation is only checked at build time, so any
     * int is accepted at run time.
     */
    @OrderType
    public int orderType = TYPE_EMPTY;

    @Nullable
    public SplashAdOrderInfo originOrder;

    @Nullable
    public SplashAdPreloadAdProperty property;

    @Override
    public String toString() {
        return "QADOrderHolder{" +
                "orderType=" + orderType +
                ", orderId=" + OrderUtils.getOrderId(originOrder) +
                ", orderResourceReady=" + OrderUtils.orderResourceReady(originOrder) +
                ", isEmptyOrder=" + OrderUtils.isEmptyOrder(originOrder) +
                ", isIntraAd=" + OrderUtils.isIntraAd(originOrder) +
                '}';
    }

    /**
     * Source retention means lint checks this set of values, but nothing of it remains in the
     * compiled class.
     */
    @IntDef({TYPE_EMPTY, TYPE_FIRST_ORDER, TYPE_LOCAL_CPM, TYPE_LOCAL_CPD, TYPE_ONLINE_CPM, TYPE_LONG_TERM, TYPE_INTRA_AD,
    TYPE_ONLINE_CPD, TYPE_ONLINE_FIRST_BRUSH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
    }
}
