package com.tencent.qqlive.qadsplash.view.interactive.rain;

import com.tencent.qqlive.ona.protocol.jce.SplashAdRainItem;

/**
 * User data of one falling element of the red-packet rain: its position in the rain, the rain item
 * it was made from and when it starts (ms after the rain starts).
 */
public class QAdRedRainDataBean {

    public final int index;

    public final SplashAdRainItem rainItem;

    public final long startTime;

    public QAdRedRainDataBean(int index, SplashAdRainItem rainItem, long startTime) {
        this.index = index;
        this.rainItem = rainItem;
        this.startTime = startTime;
    }
}
