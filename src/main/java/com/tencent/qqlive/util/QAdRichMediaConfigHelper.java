/*
 * Reads rich-media ad limits from the shared common config manager. When no rich-media config is
 * loaded it falls back to fixed values: 4 for the inside-video timeout, 30 for the anchor timeout
 * and 30 for the inside-video file count.
 */
package com.tencent.qqlive.util;

import com.tencent.qqlive.qadconfig.adinfo.QAdRichMediaConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

public class QAdRichMediaConfigHelper {

    public static int getInsideVideoRichAdTimeOutInterval() {
        QAdRichMediaConfig config = QAdCommonConfigManager.shareInstance().getRichMediaConfig();
        if (config == null) {
            return 4;
        }
        // A loaded config's value is returned as it is, even if zero or negative; the fallback
        // applies only when the config is null.
        return config.insideVideoRichAdTimeOutInterval;
    }

    public static int getAnchorRichAdTimeOutInterval() {
        QAdRichMediaConfig config = QAdCommonConfigManager.shareInstance().getRichMediaConfig();
        if (config == null) {
            return 30;
        }
        return config.anchorRichAdTimeOutInterval;
    }

    public static int getInsideVideoMaxRichMediaCount() {
        QAdRichMediaConfig config = QAdCommonConfigManager.shareInstance().getRichMediaConfig();
        if (config == null) {
            return 30;
        }
        return config.insideVideoMaxRichMediaFiles;
    }
}
