/*
 * A service that declares ResHubService as its dependency and is not initialised automatically.
 * Its init only calls the base class, and start is the call that runs a new
 * WebAppManagerStartTask.
 */
package com.tencent.submarine.init.service;

import androidx.annotation.Nullable;

import com.tencent.submarine.business.ark.service.AbsARKService;
import com.tencent.submarine.init.task.main.WebAppManagerStartTask;

public class WebAppService extends AbsARKService {

    @Override
    @Nullable
    public Class<? extends AbsARKService> dependOn() {
        return ResHubService.class;
    }

    @Override
    public void init() {
        super.init();
    }

    public void start() {
        new WebAppManagerStartTask().execute();
    }

    @Override
    public boolean autoInit() {
        return false;
    }
}
