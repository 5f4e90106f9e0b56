/*
 * Maps an action type to the ReportHandler subclass whose handleError sends that kind of failure.
 * The event, listener, retry flag and report type are passed straight through to the handler's
 * constructor.
 */
package com.tencent.videolite.android.ad.report.error;

import com.tencent.videolite.android.ad.report.event.ReportEvent2;

public class ReportFactory {
    /**
     * reportType plays no part in choosing the handler; it is only handed back to the listener.
     * For example, actionType 12 with reportType 3 yields a ThirdPartyReport that calls onComplete
     * with type 3.
     */
    public static ReportHandler create(ReportEvent2 event, boolean needRetry, ResultListener listener, int actionType, int reportType) {
        switch (actionType) {
            case 1:// 点击事件
                return new SpeedClickReport(event, listener, needRetry, reportType);
            case 2:// 曝光事件
                return new ExposureReport(event, listener, needRetry, reportType);
            case 3:// 落地页点击事件
                return new SpeedEffectClickReport(event, listener, needRetry, reportType);
            case 4:// 空广告
                return new EmptyAdReport(event, listener, needRetry, reportType);
            case 5:// 开屏DP3上报
                return new SplashDp3Report(event, listener, needRetry, reportType);
            case 6:// 广告漏斗
                return new PreFunnelReport(event, listener, needRetry, reportType);
            case 7:// 所有广告的dp3上报
                return new AdDp3Report(event, listener, needRetry, reportType);
            case 8:
                return new VideoPlaybackReport(event, listener, needRetry, reportType);
            case 9:
                return new SkipVideoReport(event, listener, needRetry, reportType);
            case 10:
                return new NoopReport(event, listener, needRetry, reportType);
            case 11:
            case 12:
                return new ThirdPartyReport(event, listener, needRetry, reportType);
            case 13:
                return new FloatFormReport(event, listener, needRetry, reportType);
        }
        // Any action type outside 1 to 13 returns null, so callers must check the result before
        // using it.
        return null;
    }

}
