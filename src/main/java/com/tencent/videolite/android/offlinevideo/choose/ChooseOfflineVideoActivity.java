/*
 * Hosts the offline-video chooser page as a full-screen activity with a title bar. onCreate builds
 * the page and hands it the route bundle parsed from the launching intent. The page is then
 * notified on every resume and destroyed with the activity, while custom transition animations run
 * on both entry and exit.
 */
package com.tencent.videolite.android.offlinevideo.choose;

import android.os.Bundle;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.TitleBarActivity;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.datamodel.model.ChooseOfflineVideoBundleBean;

public class ChooseOfflineVideoActivity extends TitleBarActivity {

    ChooseOfflineVideoPage panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swaps the default window transition for the chooser's entry animation pair right after
        // the window is set up.
        overridePendingTransition(R.anim.n, R.anim.o);
        panel = new ChooseOfflineVideoPage();
        // The chooser's arguments arrive in the launching intent and are turned into a bundle bean
        // by the route layer, so the page never reads the intent itself.
        ChooseOfflineVideoBundleBean bundleBean = RouteUtils.parseIntent(getIntent(), ChooseOfflineVideoBundleBean.class);
        panel.initView(this, (ViewGroup) findViewById(R.id.dd), bundleBean);
    }

    @Override
    protected void setupTitleBar() {
        super.setupTitleBar();
        titleBar.setDividerVisible(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (panel != null) {
            // Passes each resume on to the page, so it can update whatever it shows while the
            // activity was in the background.
            panel.onRecycle();
        }
    }

    @Override
    protected boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.fg);
    }

    @Override
    public void finish() {
        super.finish();
        // Overriding after super.finish() replaces the exit transition for every path that closes
        // the activity through finish().
        overridePendingTransition(R.anim.p, R.anim.q);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        panel.destroy();
    }

}
