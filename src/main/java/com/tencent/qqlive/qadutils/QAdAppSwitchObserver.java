package com.tencent.qqlive.qadutils;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * Where the ad parts register for the app going to the background and coming back to the front; the
 * host's service keeps the listeners and calls them on each switch.
 */
public class QAdAppSwitchObserver {

    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront();

        void onSwitchBackground();

        void onReSwitchFont();
    }

    public static void register(IFrontBackgroundSwitchListener listener) {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null && listener != null) {
            serviceHandler.register(listener);
        }
    }

    public static void unregister(IFrontBackgroundSwitchListener listener) {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null && listener != null) {
            serviceHandler.unregister(listener);
        }
    }

    public static boolean isAppOnForeground() {
        return QADActivityServiceAdapter.isAppOnForeground();
    }
}
