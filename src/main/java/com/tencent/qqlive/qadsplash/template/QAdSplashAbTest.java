/*
 * Reads the A/B map from the sSplashQQSportsAbTest config. getExpId returns its experiment id,
 * which is an empty string when the map is null and null when the key is missing.
 * qqSportsUseNewSDK is true only when the channel id equals "8" and the map's useNewSdk value
 * parses as true.
 */
package com.tencent.qqlive.qadsplash.template;

import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class QAdSplashAbTest {

    private static final String TAG = "QAdSplashAbTest";

    public static final String KEY_EXP_ID = "expId";
    public static final String KEY_USE_NEW_SDK = "useNewSdk";

    public static String getExpId() {
        HashMap<String, String> sportsTest = QAdSplashConfig.sSplashQQSportsAbTest.get();
        return null != sportsTest ? sportsTest.get(KEY_EXP_ID) : "";
    }

    public static boolean qqSportsUseNewSDK() {
        HashMap<String, String> sportsTest = QAdSplashConfig.sSplashQQSportsAbTest.get();
        // Boolean.parseBoolean accepts "true" in any letter case; any other value, such as "1",
        // gives false.
        boolean useNewSdk = "8".equals(QADUtilsConfig.getBuildConfigInfo().getChid())
                && sportsTest != null
                && sportsTest.get(KEY_USE_NEW_SDK) != null
                && Boolean.parseBoolean(sportsTest.get(KEY_USE_NEW_SDK));
        QAdLog.i(TAG, "useNewSDK: " + useNewSdk);
        return useNewSdk;
    }

}
