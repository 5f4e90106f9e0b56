/*
 * Minimal delegate for any process that is not recognized as main, service or now-live: only
 * MtaHelper starts, from onCreate, and every other hook is a no-op.
 */
package com.tencent.videolite.android.application;

import android.content.Context;
import android.content.res.Configuration;

import com.tencent.videolite.android.stat.MtaHelper;

public class OtherProcApplication extends AbsApplication {

    @Override
    public void onCreate() {
        // The false flag matches what the service and now-live delegates pass.
        MtaHelper.init(false);
    }

    @Override
    public void ASynOnCreate() {

    }

    @Override
    public void attachBaseContext(Context base) {

    }

    @Override
    public void onCreateAfter() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }

    @Override
    public void onTrimMemory(int level) {

    }

    @Override
    public void onTerminate() {

    }
}
