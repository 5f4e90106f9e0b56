/*
 * Supplies a new NowLiveFragment on every request, and reports the entry ready in test mode or
 * when AppConfig enables it.
 */
package com.tencent.videolite.android.nowlive;

import android.support.v4.app.Fragment;

import com.tencent.videolite.android.business.service.FragmentProvider;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.nowlive.view.NowLiveFragment;
import com.tencent.videolite.android.util.AppGlobals;

public class NowLiveFragmentProvider implements FragmentProvider {

    @Override
    public Fragment getFragment() {
        return new NowLiveFragment();
    }

    @Override
    public boolean isReady() {
        if (AppGlobals.isTestMode()) {
            return true;
        }
        return AppConfig.isNowLiveEntry();
    }
}
