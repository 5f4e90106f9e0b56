/*
 * Reporting hooks that SplashManager implements and hands to each splash view creator: exposure,
 * effect and wisdom reports for a loader.
 */
package com.tencent.qqlive.qadsplash.splash;

import com.tencent.qqlive.qadsplash.loader.SplashAdLoader;

public interface SplashReportListener {
    void reportExposure(SplashAdLoader processor);
    void reportEffect(String actionType, int effectType, SplashAdLoader processor);
    void reportWisdom(int actionType, SplashAdLoader processor);

}
