/*
 * Hosts the deep-clean flow. In onCreate it uses the cached clean result to choose which fragment
 * fills container dx.
 */
package com.tencent.videolite.android.clean.ui;

import android.os.Bundle;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.FragmentUtils;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.clean.contract.CleanResult;
import com.tencent.videolite.android.clean.impl.CleanCache;
import com.tencent.videolite.android.clean.ui.cleanup.CleanFragment;
import com.tencent.videolite.android.clean.ui.cleanup.CleanResultFragment;

public class DeepCleanActivity extends TitleBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CleanResult result = CleanCache.getIfFresh(0);
        // If there is no fresh result, or its state is 0, CleanFragment starts. Any other state
        // goes straight to CleanResultFragment. The choice is made only in onCreate, so a later
        // change to the result does not swap the fragment.
        if (result == null || result.getState() == 0) {
            FragmentUtils.addFragment(this, R.id.dx, CleanFragment.class, null, null);
        } else {
            FragmentUtils.addFragment(this, R.id.dx, CleanResultFragment.class, null, null);
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.bp);
    }

    @Override
    public String getPageId() {
        return "page_mobile_manager_detail";
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a3;
    }

}
