// plain stand-in for the Shiply upgrade SDK: no upgrade server is here, so a check finds no new version.
package com.tencent.upgrade.core;

import android.content.Context;

import com.tencent.upgrade.bean.UpgradeConfig;
import com.tencent.upgrade.bean.UpgradeStrategy;
import com.tencent.upgrade.callback.UpgradeCallback;

public class UpgradeManager {
    private static final UpgradeManager INSTANCE = new UpgradeManager();

    private volatile boolean initialized;

    public static UpgradeManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, UpgradeConfig config) {
        initialized = context != null;
    }

    public boolean isInit() {
        return initialized;
    }

    /** No server to ask: every check reports that there is no new version. */
    public void checkUpgrade(boolean isManual, boolean ignorePopInterval, UpgradeCallback callback) {
        if (callback != null) {
            callback.onUpgradeNoVersion(isManual);
        }
    }

    /** No strategy is ever received. */
    public UpgradeStrategy getStrategy() {
        return null;
    }
}
