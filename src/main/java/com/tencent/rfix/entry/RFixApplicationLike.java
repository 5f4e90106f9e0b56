package com.tencent.rfix.entry;

import android.app.Application;

import com.tencent.rfix.loader.entity.RFixLoadResult;

/**
 * The application as RFix sees it: the Application object and what the loader found at launch.
 */
public abstract class RFixApplicationLike {

    private final Application application;
    private final RFixLoadResult loadResult;

    protected RFixApplicationLike(Application application, RFixLoadResult loadResult) {
        this.application = application;
        this.loadResult = loadResult;
    }

    public Application getApplication() {
        return application;
    }

    public RFixLoadResult getLoadResult() {
        return loadResult;
    }
}
