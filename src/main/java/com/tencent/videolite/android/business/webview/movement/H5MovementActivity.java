/*
 * Activity entry for the movement H5 page: it inflates its layout and binds the base class's web
 * view field to the H5MovementView found there.
 */
package com.tencent.videolite.android.business.webview.movement;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;

/**
 * H5页面入口
 */
public class H5MovementActivity extends H5BaseActivity {

    @Override
    protected void initWebView() {
        webView = (H5MovementView) findViewById(R.id.ip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eh;
    }
}
