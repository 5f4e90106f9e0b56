/*
 * Callbacks for taps on the splash, its action button and the skip button, each returning a
 * boolean; SplashManager supplies the implementation given to every view creator.
 */
package com.tencent.qqlive.qadsplash.splash;

import com.tencent.qqlive.qadsplash.loader.SplashAdLoader;

import java.util.Map;

public interface SplashClickListener {
    boolean onSplashClick(Map<String, String> keyReportDic, long actionStartTime, final SplashAdLoader processor);
    boolean onSplashActionClick(Map<String, String> keyReportDic, long actionStartTime, final SplashAdLoader processor);
    boolean onSkipClick();
}
