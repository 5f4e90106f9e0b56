/*
 * A singleton that owns one VipConfigRequester and registers itself as its callback. refresh
 * starts a request, and onConfigLoaded keeps the OpenVipConfig from each successful response,
 * replacing the previous one.
 */
package com.tencent.videolite.android.business.config.vip;

import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.litejce.OpenVipConfig;

public class VipConfigManager implements VipConfigRequester.VipConfigCallback {

    private VipConfigRequester requester;
    private OpenVipConfig config;

    private static volatile VipConfigManager instance;

    public static VipConfigManager getInstance() {
        if (instance == null) {
            synchronized (VipConfigManager.class) {
                if (instance == null) {
                    instance = new VipConfigManager();
                }
            }
        }
        return instance;
    }

    private VipConfigManager() {
        // The callback is set before any refresh can run, so the first response already has a
        // receiver.
        requester = new VipConfigRequester();
        requester.setCallback(this);
    }

    public void refresh() {
        requester.requestConfig();
    }

    @Override
    public void onConfigLoaded(OpenVipConfig openVipConfig) {
        LogUtil.warn("VipActivity", "onGetConfig" + openVipConfig);
        config = openVipConfig;
    }
}
