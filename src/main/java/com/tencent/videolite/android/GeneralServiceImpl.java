package com.tencent.videolite.android;

import android.app.Activity;

import com.tencent.submarine.BuildConfig;
import com.tencent.submarine.log.LogReporter;
import com.tencent.submarine.ui.activity.HomeActivity;
import com.tencent.videolite.android.business.service.VideoPageHost;
import com.tencent.videolite.android.network.ServerEnvMgr;

/**
 * The VideoPageHost that BusinessProxyInitializer registers, answering from the program: the home
 * screen is the page host, the title and status are the version name and code, and a status set
 * for a log upload (about page 1, feedback 3, live 4) reports the logs.
 */
public class GeneralServiceImpl implements VideoPageHost {

    @Override
    public boolean checkActivity(Activity activity) {
        return activity instanceof HomeActivity;
    }

    /**
     * True on the formal server environment.
     */
    @Override
    public boolean isEnabled() {
        return !ServerEnvMgr.INSTANCE.isTestEnv();
    }

    @Override
    public String getTitle() {
        return BuildConfig.VERSION_NAME;
    }

    @Override
    public void setStatus(boolean enable, int serviceType) {
        if (serviceType == 1 || serviceType == 3 || serviceType == 4) {
            LogReporter.asyncReportWithScene("videoPageHost" + serviceType);
        }
    }

    @Override
    public int getStatus() {
        return BuildConfig.VERSION_CODE;
    }
}
