/*
 * Report handler for splash easter eggs keyed by SplashAdOrderInfo: it names the splash bonus page
 * and fills play data as full screen with content type 7 and the video id read from the order
 * through OrderUtils.
 */
package com.tencent.qqlive.qadcommon.interactive.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadcore.data.AdPlayerData;

import java.util.Map;

/**
 * 开屏的彩蛋的打点上报
 */
public class SplashEasterEggReportHandler extends EasterEggReportHandler<SplashAdOrderInfo> {

    public SplashEasterEggReportHandler(SplashAdOrderInfo adOrderInfo) {
        super(adOrderInfo);
    }

    @Override
    public void parsePlayerData(SplashAdOrderInfo adOrderInfo, @NonNull AdPlayerData adPlayerData) {
        adPlayerData.mIsFullScreen = true;
        adPlayerData.mContentTypeAd = 7;
        adPlayerData.mAdVid = OrderUtils.getVid(adOrderInfo);
    }

    /**
     * Splash play reports get no extra params beyond those the base handler adds.
     */
    @Override
    public void adExtraPlayInfo(Map<String, Object> param) {

    }

    @Override
    public String getVrPageId() {
        return "page_ad_splash_bonus";
    }
}
