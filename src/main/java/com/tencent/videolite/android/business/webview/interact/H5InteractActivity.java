/*
 * Activity that hosts the interactive H5 page: it inflates its layout and binds the base class's
 * web view field to the H5InteractView found there.
 */
package com.tencent.videolite.android.business.webview.interact;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;

public class H5InteractActivity extends H5BaseActivity {
    @Override
    protected void initWebView() {
        webView = (H5InteractView) findViewById(R.id.ip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ee;
    }
}
