/*
 * A service that declares ResHubService as its dependency and is not initialised automatically.
 * Its init adds nothing to the base class, and it runs FontStartTask only when start is called.
 */
package com.tencent.submarine.init.service;

import androidx.annotation.Nullable;

import com.tencent.submarine.business.ark.service.AbsARKService;
import com.tencent.submarine.init.task.main.FontStartTask;

public class FontService extends AbsARKService {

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
        new FontStartTask().execute();
    }

    @Override
    public boolean autoInit() {
        return false;
    }
}
