package com.tencent.qqlive.qadsplash.cache.download;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;

/**
 * One resource (picture, video, H5 or rich media info) to download, with the order it belongs to
 * and whether it is the order's major resource.
 */
public class QAdResourceWrapper<T> {

    private final SplashAdOrderInfo mOrderInfo;

    private final T mResourceInfo;

    private final boolean mIsMajor;

    public QAdResourceWrapper(SplashAdOrderInfo orderInfo, T resourceInfo) {
        this(orderInfo, resourceInfo, false);
    }

    public QAdResourceWrapper(SplashAdOrderInfo orderInfo, T resourceInfo, boolean isMajor) {
        mOrderInfo = orderInfo;
        mResourceInfo = resourceInfo;
        mIsMajor = isMajor;
    }

    public SplashAdOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public T getResourceInfo() {
        return mResourceInfo;
    }

    public boolean isMajor() {
        return mIsMajor;
    }
}
