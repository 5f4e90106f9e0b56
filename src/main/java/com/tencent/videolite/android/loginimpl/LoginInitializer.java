package com.tencent.videolite.android.loginimpl;

import com.tencent.qqlive.modules.vb.loginservice.LoginServiceAdapters;
import com.tencent.videolite.android.business.service.IBusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 登陆初始化
 */
public class LoginInitializer {

    public static void init() {
        //登陆初始化
        IBusinessConfig businessConfig = ServiceRegistry.getService(IBusinessConfig.class);
        // Without the business config there are no app ids, so login setup is skipped and traced
        // rather than crashing during startup.
        if (businessConfig == null) {
            TraceLog.illegalTrace("LoginImpl_Init", "", "LiteLoginInitTask error : IBusinessConfig is null");
            return;
        }
        LoginServiceAdapters.init(LoginConfig.LoginConfigBuilder.create()
            .setAppId(businessConfig.getAppId())
            .setWxAppId(businessConfig.getWxAppId())
            .setServerSide(true)
            .build());
    }
}
