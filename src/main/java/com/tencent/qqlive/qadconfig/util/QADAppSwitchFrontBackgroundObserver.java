package com.tencent.qqlive.qadconfig.util;

import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * Where the host reports that the app went to the background or came to the front; handed on to the
 * service's ad switch hooks.
 */
public class QADAppSwitchFrontBackgroundObserver {

    public static void onSwitchFront() {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            serviceHandler.onAdSwitchFront();
        }
    }

    public static void onSwitchBackground() {
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler != null) {
            serviceHandler.onAdSwitchBackground();
        }
    }
}
