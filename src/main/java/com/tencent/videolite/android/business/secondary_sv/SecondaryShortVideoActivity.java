/*
 * Screen that hosts a secondary short-video feed: it reads a SecondarySvFeedBean from the launch
 * intent, uses its title for the title bar, and adds SecondaryFeedFragment with the same intent
 * extras. If the intent cannot be parsed, it shows a toast and closes.
 */
package com.tencent.videolite.android.business.secondary_sv;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.FragmentUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.datamodel.model.SecondarySvFeedBean;

public class SecondaryShortVideoActivity extends TitleBarActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        SecondarySvFeedBean bean = RouteUtils.parseIntent(getIntent(),SecondarySvFeedBean.class);
        if(bean == null){
            // super.onCreate still runs on the failure path, because Android requires it from
            // every onCreate, even one that finishes immediately.
            super.onCreate(savedInstanceState);
            ToastUtils.showShortText(getApplicationContext(), getString(R.string.nf));
            finish();
            return;
        }

        // An empty bean title leaves title null, and getTitleText then returns null.
        if(!TextUtils.isEmpty(bean.title)){
            title = bean.title;
        }

        // title is stored before the base onCreate, so any getTitleText call from that point on
        // returns it.
        super.onCreate(savedInstanceState);

        FragmentUtils.addFragment(this, R.id.dx, SecondaryFeedFragment.class, getIntent().getExtras(), null);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        // The back button of the title bar is hidden on this screen.
        titleBar.setBackVisible(false);
    }

    @Override
    protected String getTitleText() {
        return title;
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ew;
    }
}
