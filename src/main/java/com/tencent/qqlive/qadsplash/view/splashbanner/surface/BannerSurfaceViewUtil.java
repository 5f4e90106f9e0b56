/*
 * Decides whether the banner SurfaceView should use its pauseVisibility path. It looks up the
 * device model in a config map from model to system versions and checks whether the current
 * SDK_INT appears in that entry. Once a non-empty map has been read, the answer is kept in a
 * static Boolean.
 */
package com.tencent.qqlive.qadsplash.view.splashbanner.surface;

import android.os.Build;

import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdPrivacyFieldUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * BannerSurfaceViewUtil，判断Banner的SurfaceView是否需要走pauseVisibility逻辑，
 * 由配置中的机型与系统版本决定
 */
public class BannerSurfaceViewUtil {
    private static final String TAG = "BannerSurfaceViewUtil";

    private static final byte[] sLock = new byte[0];
    // surfaceView暂停逻辑，配置为空时为true；命中配置的机型和系统版本时为false
    private static Boolean sNeedSurfaceViewPauseVisibility;

    /**
     * Double-checked lazy init under sLock; after an answer is stored, the outer null check skips
     * the lock.
     */
    public static boolean needSurfaceViewPauseVisibility() {
        if (sNeedSurfaceViewPauseVisibility == null) {
            synchronized (sLock) {
                if (sNeedSurfaceViewPauseVisibility == null) {
                    HashMap<String, String> map = QAdSplashConfig.sNeedNotSurfaceViewPauseVisibilityMap.get();
                    QAdLog.d(TAG, "sNeedSurfaceViewPauseVisibility.map: " + map);

                    if (AdCoreUtils.isEmpty(map)) {
                        // Returns true without storing it, so an empty or missing map is read
                        // again on the next call.
                        return true;
                    }
                    // 当前机型配置的系统版本包含当前版本时，不需要pauseVisibility
                    String curSdkInt = String.valueOf(Build.VERSION.SDK_INT);
                    String needNotMatch = map.get(QAdPrivacyFieldUtil.getModel());
                    // Example: if this model maps to "29,30" and SDK_INT is 30, contains is true
                    // and the result is false. A model absent from the map gives null and the
                    // result is true.
                    sNeedSurfaceViewPauseVisibility = !(needNotMatch != null && needNotMatch.contains(curSdkInt));
                }
            }
        }
        return sNeedSurfaceViewPauseVisibility;
    }
}
