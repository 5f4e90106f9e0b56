/*
 * Maps an integer dispatch type to the ReportDispatcher subclass whose reportError logs that kind
 * of failure, passing the event, callback, persist flag and request code straight to its
 * constructor.
 */
package com.tencent.qqlive.qadreport.core.dispatch;

import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportEvent;

public class DispatcherFactory {

    /**
     * The argument order differs from the constructors: persist comes before callback here and
     * becomes their retryable flag, so with persist false a failed send is reported and removed at
     * once.
     */
    public static ReportDispatcher create(ReportEvent event, boolean persist, ReportCallback callback, int dispatchType, int requestCode) {
        switch (dispatchType) {
            case 1:
                return new InsideClickDispatcher(event, callback, persist, requestCode);
            case 2:
                return new ExposureDispatcher(event, callback, persist, requestCode);
            case 3:
                return new SpeedAdEffectDispatcher(event, callback, persist, requestCode);
            case 4:
                return new AdEmptyDispatcher(event, callback, persist, requestCode);
            case 5:
                return new SplashDp3Dispatcher(event, callback, persist, requestCode);
            case 6:
                return new PreAdFunnelDispatcher(event, callback, persist, requestCode);
            case 7:
                return new CommonDp3Dispatcher(event, callback, persist, requestCode);
            case 8:
                return new VideoPlaybackDispatcher(event, callback, persist, requestCode);
            case 9:
                return new SkipVideoDispatcher(event, callback, persist, requestCode);
            case 10:
                return new NoOpDispatcher(event, callback, persist, requestCode);
            case 11:
            // Types 11 and 12 share one dispatcher and so log the same error event.
            case 12:
                return new ThirdPartyDispatcher(event, callback, persist, requestCode);
            case 13:
                return new FloatFormDispatcher(event, callback, persist, requestCode);
        }
        // Any type outside 1 to 13 yields null, which callers must check.
        return null;
    }
}
