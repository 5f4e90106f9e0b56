/*
 * An auto-initialised service that sets up ResHubModule with the app context, whether the server
 * environment is a test one, and whether launch config allows delaying resources. FontService and
 * WebAppService both name it in dependOn.
 */
package com.tencent.submarine.init.service;

import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.business.ark.service.AbsARKService;
import com.tencent.submarine.init.config.LaunchTaskConfig;
import com.tencent.submarine.network.ServerEnvMgr;
import com.tencent.submarine.reshub.ResHubModule;

public class ResHubService extends AbsARKService {

    @Override
    public void init() {
        super.init();
        ResHubModule.init(BasicApplication.getAppContext(), ServerEnvMgr.INSTANCE.isTestEnv(), LaunchTaskConfig.getInstance().allowResHubResourceDelay());
    }

    @Override
    public boolean autoInit() {
        return true;
    }
}
