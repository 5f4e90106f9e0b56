package com.tencent.qqlive.qadcommon.util;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.qqlive.qadconfig.adinfo.QAdLoadingViewConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;

/**
 * Whether an ad page can be shown as a video-native page instead of a web page.
 */
public class QAdVNUtil {

    /**
     * True when there are video-native page params and the landing url, if any, does not turn the
     * video-native page off with its enable parameter (QAdLoadingViewConfig.enableVNParamName) set to
     * "0" or "false".
     */
    public static boolean isSupportedVideoNative(String vnParams, String url) {
        if (TextUtils.isEmpty(vnParams)) {
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        QAdLoadingViewConfig config = QAdCommonConfigManager.shareInstance().getLoadingViewConfig();
        String paramName = config == null ? null : config.enableVNParamName;
        if (TextUtils.isEmpty(paramName)) {
            return true;
        }
        String enable;
        try {
            enable = Uri.parse(url).getQueryParameter(paramName);
        } catch (Throwable throwable) {
            return true;
        }
        return !"0".equals(enable) && !"false".equalsIgnoreCase(enable);
    }
}
