/*
 * Each switch reads the current feed ad config from the common config manager on every call, so a
 * changed config takes effect at once. A missing config, or a missing manager result, turns every
 * switch off.
 */
package com.tencent.qqlive.qadexposure;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

/**
 * Exposure switches read from the feed ad config.
 */
class SwitchConfigHelper {

    private static QAdFeedAdConfig getFeedAdConfig() {
        return QAdCommonConfigManager.shareInstance().getFeedAdConfig();
    }

    static boolean useOldFocusExposureLogic() {
        QAdFeedAdConfig config = getFeedAdConfig();
        return config != null && config.useOldFocusExposureLogic;
    }

    static boolean enableScrollExposure() {
        QAdFeedAdConfig config = getFeedAdConfig();
        return config != null && config.enableScrollExposure;
    }

    static boolean enableNewExposureReport() {
        QAdFeedAdConfig config = getFeedAdConfig();
        return config != null && config.enableNewExposureReport;
    }
}
