/*
 * Initializes the network service with a config whose server domain comes from the build config
 * and whose dual racing is always on. When the build config's domain is null or empty, the fixed
 * default domain is used instead. The domain is looked up each time the service asks for it, not
 * captured at init.
 */
package com.tencent.qqlive.qadcore.network.init;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkDefaultConfig;
import com.tencent.qqlive.modules.vb.networkservice.impl.VBNetworkInitConfig;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;

public class QAdVBNetworkServiceInitTask {

    public static final String QQLIVE_DOMAIN = "api.service.example";

    private static String getServiceDomain(String domain) {
        // TextUtils.isEmpty covers both null and "", so, for example, a null domain yields
        // QQLIVE_DOMAIN.
        return TextUtils.isEmpty(domain) ? QQLIVE_DOMAIN : domain;
    }

    /**
     * 初始化配置
     */
    public static void init(@NonNull final QAdBuildConfigInfo adConfigInfo) {

        VBNetworkDefaultConfig configImpl = new VBNetworkDefaultConfig() {
            @Override
            public String getServerDomain() {
                return getServiceDomain(adConfigInfo.getServiceDomain());
            }

            @Override
            public boolean isDualRaceEnable() {
                return true;
            }
        };
        VBNetworkInitConfig initConfig = new VBNetworkInitConfig.Builder()
                .setConfigImpl(configImpl)
                .build();
        VBNetworkServiceInitTask.init(initConfig);
    }
}
