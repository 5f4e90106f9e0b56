/*
 * Configures the login service with the QQ app id (as a string) and the WeChat app id from the
 * registered BusinessConfig, with server side set to true. If no BusinessConfig is registered, it
 * writes an illegal trace and returns without configuring anything.
 */
package com.tencent.videolite.android.loginimpl;

import com.tencent.qqlive.modules.vb.loginservice.VBLoginServiceInitTask;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 登陆初始化
 */
public class LoginInitializer {

    public static void init() {
        //登陆初始化
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            TraceLog.illegalTrace("LoginImpl_Init", "", "LiteLoginInitTask error : BusinessConfig is null");
            return;
        }
        VBLoginServiceInitTask.doConfig(LoginConfig.LoginConfigBuilder.create()
            .setAppId(String.valueOf(businessConfig.getQqAppId()))
            .setWxAppId(businessConfig.getWxAppId())
            .setServerSide(true)
            .build());
    }
}
