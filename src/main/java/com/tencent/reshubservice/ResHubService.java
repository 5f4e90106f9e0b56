/*
 * Implements the service by delegating state to the ResHubInitialize singleton and fetching
 * IResHub instances from ResHubCenter. init applies a non-null config, then returns the hub for
 * AndroidApp. registerSubModule adds the module's sub-version delegate, then returns the hub for
 * the module's target type. isEnabled and hasInitialized give the same answer.
 */
package com.tencent.reshubservice;

import android.app.Application;

import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.TargetType;
import com.tencent.rdelivery.reshub.core.ResHubCenter;

@RServiceImpl(bindInterface = IResHubService.class)
public class ResHubService implements IResHubService {

    @Override
    public boolean isEnabled() {
        return ResHubInitialize.INSTANCE.hasInitialized();
    }

    @Override
    public IResHub init(ResHubConfig request) {
        // Returns null when disabled and no config is given to apply.
        if (!isEnabled() && request == null) {
            return null;
        }
        // A null config leaves the current settings unchanged.
        if (request != null) {
            ResHubInitialize.INSTANCE.init((Application) RAFT.getContext().getApplicationContext(), request);
        }
        // The AndroidApp target is used whether or not a config was just applied.
        return getResHub(TargetType.AndroidApp);
    }

    @Override
    public boolean hasInitialized() {
        return ResHubInitialize.INSTANCE.hasInitialized();
    }

    @Override
    public IResHub registerSubModule(ResSubModule subModule) {
        ResHubInitialize.INSTANCE.registerSubVersionDelegate(subModule.getSubVersionDelegate());
        return getResHub(subModule.getTargetType());
    }

    /**
     * Each call reads the app info held by ResHubInitialize at that moment and combines its id,
     * key and environment with the target to pick the hub.
     */
    private IResHub getResHub(TargetType target) {
        ResHubAppInfo appInfo = ResHubInitialize.INSTANCE.getResHubAppInfo();
        return ResHubCenter.INSTANCE.getResHub(appInfo.getAppId(), appInfo.getAppKey(), target, appInfo.getEnv());
    }

}
