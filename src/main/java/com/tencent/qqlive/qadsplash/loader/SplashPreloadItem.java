/*
 * Plain holder that groups a preload property, its order info and a RealTimeImageFetcher with an
 * int status starting at 0, and has no behavior of its own.
 */
package com.tencent.qqlive.qadsplash.loader;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.qadsplash.cache.image.RealTimeImageFetcher;

public class SplashPreloadItem {
    public int status = 0;
    public SplashAdPreloadAdProperty preloadProperty;
    public SplashAdOrderInfo orderInfo;
    public RealTimeImageFetcher cacheItem;

}
