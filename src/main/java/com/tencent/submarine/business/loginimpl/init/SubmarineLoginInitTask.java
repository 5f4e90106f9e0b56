/*
 * Configures the login service with the WeChat app id and scope read from the IBusinessConfig
 * proxy.
 */
package com.tencent.submarine.business.loginimpl.init;

import com.tencent.qqlive.modules.vb.loginservice.VBLoginServiceInitTask;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;

public class SubmarineLoginInitTask {
    public static void init() {
        IBusinessConfig config = ProxyContainer.get(IBusinessConfig.class);
        // Without a business config the login service is left unconfigured: SimpleTracer either
        // throws or records the error, and the method returns.
        if (config == null) {
            SimpleTracer.throwOrTrace("LoginImpl_Init", "", "SubmarineLoginInitTask error : IBusinessConfig is null");
            return;
        }

        VBLoginServiceInitTask.doConfig(VBLoginConfig.Builder.newBuilder()
                .setWXAppId(config.getWXAppId())
                .setWxScope(config.getScope())
                .build());
    }
}
