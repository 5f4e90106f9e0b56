package com.tencent.reshubservice;

import com.tencent.raft.raftannotation.RServiceImpl;
import com.tencent.rdelivery.reshub.api.ResHubSdk;
import com.tencent.rdelivery.reshub.core.ResHubCenter;

import reshubsetup.InitRequest;
import reshubsetup.ResHubController;
import reshubsetup.ResHubStore;

@RServiceImpl(bindInterface = IResHubService.class)
public class ResHubService implements IResHubService {

    @Override
    public boolean isEnabled() {
        return ResHubController.INSTANCE.isEnabled();
    }

    @Override
    public ResHubSdk init(InitRequest request) {
        // Returns null when disabled, before any config is applied.
        if (!isEnabled()) {
            return null;
        }
        // A null config leaves the controller's current settings unchanged.
        if (request.getConfig() != null) {
            ResHubController.INSTANCE.apply(request.getConfig());
        }
        getStore();
        ResHubCenter center = ResHubCenter.INSTANCE;
        throw null;
    }

    public ResHubStore getStore()  {
        return ResHubController.store;
    }

}
