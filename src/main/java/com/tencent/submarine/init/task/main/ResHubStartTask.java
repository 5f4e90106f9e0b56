/*
 * Main-process launch task run on the main looper at app creation. It initializes ResHubModule
 * with the app context, the test-environment flag and LaunchTaskConfig's resource-delay setting,
 * and tags the launch monitor when delay is allowed.
 */
package com.tencent.submarine.init.task.main;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.init.config.LaunchTaskConfig;
import com.tencent.submarine.network.ServerEnvMgr;
import com.tencent.submarine.reshub.ResHubModule;
import com.tencent.submarine.rmonitor.launch.LaunchMonitor;

public class ResHubStartTask extends InitTask {

    public ResHubStartTask() {
        super(LoadType.AppCreate, ThreadStrategy.MainLooper, ProcessStrategy.MAIN);
    }

    @Override
    public boolean execute() {

        // Read once, so the init call and the launch monitor tag see the same value.
        boolean allowResHubResourceDelay = LaunchTaskConfig.getInstance().allowResHubResourceDelay();
        ResHubModule.init(BasicApplication.getAppContext(), ServerEnvMgr.INSTANCE.isTestEnv(), allowResHubResourceDelay);

        if (allowResHubResourceDelay) {
            LaunchMonitor.getInstance().addTag("allow_resource_delay");
        }
        return true;
    }
}
