/*
 * Reads the player platform code and the player key from the IBusinessConfig proxy and logs each
 * value. The proxy is looked up lazily and cached in a static field; when none is registered, the
 * methods return 0 and "" instead.
 */
package com.tencent.submarine.business.offlinedownload.manage;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;

/**
 * 对平台信息的管理类。
 */
public class PlatformManager {
    private static final String TAG = "PlatformManager";

    private static IBusinessConfig businessConfig;

    /**
     * The lookup is retried on every call while it returns null. It is not synchronized, so
     * concurrent first calls may each look it up and assign it.
     */
    private static IBusinessConfig getBusinessConfig() {
        if (businessConfig == null) {
            businessConfig = ProxyContainer.get(IBusinessConfig.class);
        }
        return businessConfig;
    }

    /**
     * 获取播放平台对应代码
     *
     * @return 播放平台代码，未获取到配置时为 0。
     */
    public static int getPlatForm() {
        int playerPlatform = 0;
        if (getBusinessConfig() != null) {
            // Reads the cached field directly; this works only because getBusinessConfig just
            // returned it as non-null.
            playerPlatform = businessConfig.getPlayerPlatform();
        }

        QQLiveLog.i(TAG, "playerPlatform : " + playerPlatform);
        return playerPlatform;
    }

    /**
     * 获取播放器对应的key
     *
     * @return 播放器对应的key
     */
    public static String getPlayerKey() {
        String playerKey = "";
        if (getBusinessConfig() != null) {
            playerKey = businessConfig.getPlayerKey();
        }

        QQLiveLog.i(TAG, "playerKey : " + playerKey);
        return playerKey;
    }
}
