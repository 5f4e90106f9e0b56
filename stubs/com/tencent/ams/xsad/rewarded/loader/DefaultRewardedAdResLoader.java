// Plain stand-in for the rewarded-ad SDK (com.tencent.ams.xsad.rewarded): the SDK is not here; only
// the members the project calls, so its code runs.
package com.tencent.ams.xsad.rewarded.loader;

/**
 * The SDK's own resource loader, used when the host sets none. The SDK's download engine is not
 * here, so every load ends as failed.
 */
public class DefaultRewardedAdResLoader implements RewardedAdResLoader {
    private static final DefaultRewardedAdResLoader INSTANCE = new DefaultRewardedAdResLoader();

    public static DefaultRewardedAdResLoader getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadAsync(RewardedAdRes res, LoadHandler handler) {
        if (handler != null) {
            handler.onLoadStart(res);
            handler.onLoadFailed(res, "no resource loader");
        }
    }

    @Override
    public void abortLoad(RewardedAdRes res, LoadHandler handler) {
    }
}
